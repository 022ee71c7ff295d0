/*
 * Shows the "who is it for" text of one book. onCreateView inflates the binding, then init reads
 * the BOOK_ID argument and gets a POSViewModel, and only then does getBookDataFromViewModel
 * observe that model's book info. A successful result that carries book details goes to
 * setDetails, which writes the text, or a fallback string when the text is null, into
 * txtNoAuthorDataAvailable. An error result shows its message as a toast.
 */
package com.brilania.ui.BookInfoSections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.brilania.R;
import com.brilania.databinding.FragmentWhoIsItForBinding;
import com.brilania.model.BookInfoModel;
import com.brilania.viewmodel.POSViewModel;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class WhoIsItForFragment extends Hilt_WhoIsItForFragment {
   /**
    * Stays null when the fragment has no arguments, and is then passed to getBookInfo as null.
    */
   private Integer bookId;
   private POSViewModel posViewModel;
   private FragmentWhoIsItForBinding binding;
   private String WhoIsItFor;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Inflate the layout for this fragment
      binding = FragmentWhoIsItForBinding.inflate(inflater, container, false);

      // init must run first, because the observation below uses the posViewModel and bookId that
      // init sets.
      init();
      getBookDataFromViewModel();

      return binding.getRoot();
   }

   private void init() {
      if (getArguments() != null) {
         bookId = getArguments().getInt("BOOK_ID");
      }
      posViewModel = new ViewModelProvider(this).get(POSViewModel.class);
   }

   private void getBookDataFromViewModel() {
      // The observer is tied to the view lifecycle, so results that arrive after the view is
      // destroyed do not touch the binding.
      posViewModel.getBookInfo(bookId).observe(getViewLifecycleOwner(), resource -> {
         switch (resource.status) {
            case SUCCESS:
               // A success with no data or no book details leaves the text untouched. Any status
               // other than SUCCESS or ERROR does nothing.
               if(resource.data != null) {
                  if(resource.data.getBookDetails() != null) {
                     setDetails(resource.data.getBookDetails());
                  }
               }
               break;
            case ERROR:
               Toast.makeText(getActivity(), resource.message, Toast.LENGTH_SHORT).show();
               break;
         }
      });
   }

   private void setDetails(BookInfoModel.BookDetails bookDetails) {
      // A null text shows the string resource instead. A non-null but empty text skips both
      // branches, so the view keeps its layout state.
      if (bookDetails.getWhoIsItFor() != null) {
         WhoIsItFor = bookDetails.getWhoIsItFor();
         if (WhoIsItFor != null && !WhoIsItFor.isEmpty()) {
            binding.txtNoAuthorDataAvailable.setVisibility(View.VISIBLE);
            binding.txtNoAuthorDataAvailable.setText(WhoIsItFor);
         }
      } else {
         binding.txtNoAuthorDataAvailable.setVisibility(View.VISIBLE);
         binding.txtNoAuthorDataAvailable.setText(requireActivity().getResources().getString(R.string.who_is_data_available) + "");
      }
   }
}
