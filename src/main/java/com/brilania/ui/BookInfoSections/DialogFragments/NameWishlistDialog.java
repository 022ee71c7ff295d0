/*
 * Asks for a new wishlist name, creates the wishlist through WishListViewModel and then returns
 * the user to the parent WishListDialogFragment. The parent and a Context come from the
 * constructor; the Context builds the dialog and supplies resources. onCreateDialog inflates the
 * layout and calls init, which shows the dialog, keeps a live character counter, styles the name
 * field and wires the create button. When a result arrives the dialog closes and the parent's
 * dialog is shown again; the parent is refreshed first only when creation succeeded.
 */
package com.brilania.ui.BookInfoSections.DialogFragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.brilania.R;
import com.brilania.databinding.NameWishlistDialogBinding;
import com.brilania.utils.CustomToast;
import com.brilania.utils.SetCutoutDrawable;
import com.brilania.viewmodel.WishListViewModel;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class NameWishlistDialog extends Hilt_NameWishlistDialog {

    public static String TAG = "NameWishlistDialog";
    /**
     * Parent dialog fragment to reopen after a result; when it is null, onCreate closes this
     * dialog before it is built.
     */
    private final WishListDialogFragment wishListDialogFragment;
    private AlertDialog dialog;
    private NameWishlistDialogBinding nameWishlistDialogBinding;
    private WishListViewModel wishListViewModel;
    private final Context context;

    public NameWishlistDialog(WishListDialogFragment wishListDialogFragment, Context context) {
        this.wishListDialogFragment = wishListDialogFragment;
        this.context = context;
    }

    // The framework uses this when it recreates the dialog, which then closes in onCreate.
    public NameWishlistDialog() {
        this(null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (wishListDialogFragment == null) {
            // Turning showsDialog off first keeps onCreateDialog, and so init, from running
            // without a parent.
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        nameWishlistDialogBinding = NameWishlistDialogBinding.inflate(getLayoutInflater());
        init();
        return dialog;
    }

    private void init() {
        wishListViewModel = new ViewModelProvider(this).get(WishListViewModel.class);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setView(nameWishlistDialogBinding.getRoot());
        dialog = dialogBuilder.show();

        nameWishlistDialogBinding.wishlistName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts characters of the whole field, so typing "Reads" shows "(5/20)".
                int number = nameWishlistDialogBinding.wishlistName.getText().toString().length();
                nameWishlistDialogBinding.noOfWords.setText("(" + number + "/20)");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        setBackground();

        nameWishlistDialogBinding.createWishlist.setOnClickListener(view -> {
            // An empty name shows a prompt and sends no request; a name made only of spaces is not
            // empty and is sent.
            if (nameWishlistDialogBinding.wishlistName.getText().toString().isEmpty()) {
                CustomToast.toastResponse("Please name your wishlist!!", context);
            } else {
                wishListViewModel.createWishlist(nameWishlistDialogBinding.wishlistName.getText().toString());
                // The result is read from getResponse() after createWishlist. Any earlier observer
                // is removed, so only one observer bound to this fragment's lifecycle is active.
                wishListViewModel.getResponse().removeObservers(this);
                wishListViewModel.getResponse().observe(this, response -> {
                    switch (response.status) {
                        case SUCCESS:
                            CustomToast.toast(response.data.getMessageSuccess(), requireActivity());
                            dialog.cancel();
                            // The parent is refreshed before it is shown again, and only on
                            // success.
                            wishListDialogFragment.refresh();
                            wishListDialogFragment.dialog.show();
                            break;

                        case ERROR:
                            CustomToast.toast(response.message, requireActivity());
                            dialog.cancel();
                            // On error the parent is reopened as it was, with no refresh.
                            wishListDialogFragment.dialog.show();
                            break;

                        default:
                            // Other statuses are ignored and leave the dialog open.
                            break;
                    }
                });
            }
        });
    }

    private void setBackground() {
        // Uses the fragment's own context for the drawable but the constructor's Context for the
        // colour lookup.
        new SetCutoutDrawable(getContext(), nameWishlistDialogBinding.wishlistNameLayout,
                nameWishlistDialogBinding.nameText, context.getResources().getColor(R.color.colorPrimary));
    }

}
