/*
 * Shows a confirmation dialog that deletes one wishlist by id through WishListViewModel and
 * reports the outcome. The id and a callback come from the constructor. onCreateDialog inflates
 * the layout and calls init, which builds and shows the dialog and wires its two buttons. Submit
 * starts the delete and observes the result against this fragment's lifecycle. It toasts the
 * message and closes the dialog, and on success it tells the callback first.
 */
package com.brilania.ui.BookInfoSections.DialogFragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.brilania.databinding.DeleteWishlistFragmentBinding;
import com.brilania.viewmodel.WishListViewModel;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class DeleteDialogFragment extends Hilt_DeleteDialogFragment {

    public static String TAG = "DeleteDialogFragment";
    private DeleteWishlistFragmentBinding binding;
    private WishListViewModel wishListViewModel;
    private AlertDialog dialog;
    private Integer wishlistId;
    /**
     * Told only after a successful delete, so the caller can update its own data.
     */
    private DeleteDialogCallback callback;

    public DeleteDialogFragment(Integer wishlistId, DeleteDialogCallback callback) {
        this.wishlistId = wishlistId;
        this.callback = callback;
    }

    // The framework uses this when it recreates the dialog, which then closes in onCreate.
    public DeleteDialogFragment() {
        this(null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (wishlistId == null) {
            // With showsDialog off, the fragment does not call onCreateDialog, so init never runs
            // with a null id.
            setShowsDialog(false);
            dismiss();
        }
    }

    public interface DeleteDialogCallback {
        void onDeletedSuccessful();
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = DeleteWishlistFragmentBinding.inflate(getLayoutInflater());
        init();
        // init has already shown this dialog through the builder; the same instance is returned so
        // the fragment manages it.
        return dialog;
    }

    private void init() {
        wishListViewModel = new ViewModelProvider(this).get(WishListViewModel.class);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity());
        dialogBuilder.setView(binding.getRoot());
        dialog = dialogBuilder.show();

        binding.cancelButton.setOnClickListener(view -> dialog.cancel());
        binding.submitButton.setOnClickListener(view -> deleteWishlist());

    }

    private void deleteWishlist() {
        wishListViewModel.deleteWishlist(wishlistId).observe(this, response -> {
            switch (response.status) {
                case SUCCESS:
                    Toast.makeText(requireActivity(), response.data.getMessageSuccess(), Toast.LENGTH_SHORT).show();
                    callback.onDeletedSuccessful();
                    dialog.cancel();
                    break;

                case ERROR:
                    Toast.makeText(requireActivity(), response.message, Toast.LENGTH_SHORT).show();
                    dialog.cancel();
                    break;

                default:
                    // Statuses other than success and error leave the dialog open.
                    break;
            }
        });
    }
}
