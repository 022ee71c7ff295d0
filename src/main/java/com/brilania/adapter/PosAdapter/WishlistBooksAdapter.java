/*
 * Shows a user's wishlisted books as cards with cover, title, author, genre line, rating count,
 * star rating and a buy or read button. The owner supplies rows with setWishlistBookData and then
 * calls update, which redraws every row; setCoverBaseUrl changes the cover host used on the next
 * bind. Taps on read more, the cover, the buy button, the delete icon and the author name all go
 * to WishlistBookAdapterCallback, so the adapter itself only loads images with Glide and fills
 * views.
 */
package com.brilania.adapter.PosAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilania.R;
import com.brilania.databinding.BooklistWishlistRowLayoutBinding;
import com.brilania.model.POSPageModel.WishlistBooksModel;

import java.util.ArrayList;

public class WishlistBooksAdapter extends RecyclerView.Adapter<WishlistBooksAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 before data arrives.
     */
    private ArrayList<WishlistBooksModel.WishListBookDetails.WishlistBookData> wishlistBookData = new ArrayList<>();
    private final Context context;
    /**
     * Host and path prefix for cover images, without a scheme; it is not final because
     * setCoverBaseUrl can replace it.
     */
    private String coverBaseUrl;
    private final WishlistBookAdapterCallback callback;

    public WishlistBooksAdapter(Context context, String baseUrl, WishlistBookAdapterCallback callback) {
        this.callback = callback;
        this.coverBaseUrl = baseUrl;
        this.context = context;
    }

    public void setCoverBaseUrl(String coverBaseUrl) {
        this.coverBaseUrl = coverBaseUrl;
    }

    /**
     * Replaces the list reference only; call update afterwards to redraw.
     */
    public void setWishlistBookData(ArrayList<WishlistBooksModel.WishListBookDetails.WishlistBookData> wishlistBookData) {
        this.wishlistBookData = wishlistBookData;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final BooklistWishlistRowLayoutBinding binding;

        public ViewHolder(@NonNull BooklistWishlistRowLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BooklistWishlistRowLayoutBinding binding = BooklistWishlistRowLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WishlistBooksModel.WishListBookDetails.WishlistBookData wishListData = wishlistBookData.get(position);

        // Missing fields fall back to string resources, so a recycled row does not keep another
        // book's title or author.
        if (wishListData.getName() != null) {
            holder.binding.txtBookName.setText(wishListData.getName());
        } else {
            holder.binding.txtBookName.setText(context.getResources().getString(R.string.book_name_not_available));
        }

        if (wishListData.getBookCovers() == null || wishListData.getBookCovers().getFrontCover().isEmpty()) {
            Glide
                    .with(context)
                    .load(R.drawable.ic_translucent)
                    .placeholder(R.drawable.ic_translucent)
                    .into(holder.binding.bookImage);
        } else {
            String imageURL = "https://" + coverBaseUrl + wishListData.getBookCovers().getFrontCover();

            Glide
                    .with(context)
                    .load(imageURL)
                    .placeholder(R.drawable.ic_translucent)
                    .into(holder.binding.bookImage);
        }

        if (wishListData.getAuthor() != null) {
            holder.binding.txtAuthorName.setText(wishListData.getAuthor().getName());
        } else {
            holder.binding.txtAuthorName.setText(context.getResources().getString(R.string.Author_name_not_available));
        }

        // A null count shows "(0)"; otherwise the count is shortened, so 2500 shows "(1K+)".
        if (wishListData.getRatingCount() != null) {
            String ratingCount = getRatingCountInBetterFormat(wishListData.getRatingCount());

            holder.binding.ratingText.setText("(" + ratingCount + ")");
        } else {
            holder.binding.ratingText.setText("(0)");
        }

        // Only the first total-rating entry is used, and its text must parse as a float. Otherwise
        // the bar is cleared to zero.
        if (wishListData.getTotalRating() != null && wishListData.getTotalRating().size() > 0 && wishListData.getTotalRating().get(0).getRating() != null && !wishListData.getTotalRating().get(0).getRating().isEmpty()) {
            holder.binding.bookRatingBar.setRating(Float.parseFloat(wishListData.getTotalRating().get(0).getRating()));
        } else {
            holder.binding.bookRatingBar.setRating(0f);
        }

        setGenreInLayout(wishListData, holder.binding);

        // Reset to visible first, because a recycled row may have hidden it for a book without a
        // price.
        holder.binding.buyButton.setVisibility(View.VISIBLE);

        // Bought books read "Read now". Others show the price, so 199 gives "INR 199", or no
        // button if there is no price. The buy callback receives the whole row data either way.
        if (wishListData.getPurchased()) {
            holder.binding.buyButton.setText("Read now");
        } else {
            holder.binding.cardBookImage.setOnClickListener(null);

            if (wishListData.getPrice() != null) {
                String price = "INR " + wishListData.getPrice();
                holder.binding.buyButton.setText(price);
            } else {
                holder.binding.buyButton.setVisibility(View.GONE);
            }
        }

        holder.binding.readMore.setText("Read more");

        // Read more and the cover image both call readMore with the same id and book type.
        holder.binding.readMore.setOnClickListener(v -> callback.readMore(wishListData.getId(), wishListData.getBookType()));

        holder.binding.bookImage.setOnClickListener(v -> callback.readMore(wishListData.getId(), wishListData.getBookType()));

        holder.binding.buyButton.setOnClickListener(v -> callback.buyBook(wishListData));

        // Delete sends the wishlist entry id, not the book id.
        holder.binding.deleteBook.setOnClickListener(view -> callback.onDelete(wishListData.getUserWishlistId()));

        // Books without an author ignore the tap.
        holder.binding.txtAuthorName.setOnClickListener(v -> {
            if (wishListData.getAuthor() != null) {
                callback.onAuthorClicked(wishListData.getAuthor().getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return wishlistBookData.size();
    }

    // method to convert ratingCount in 1M+ format
    private String getRatingCountInBetterFormat(Integer ratingCount) {
        String countText = ratingCount.toString();

        if (countText.length() == 4) {
            return "1K+";
        } else if (countText.length() == 5) {
            return "10K+";
        } else if (countText.length() == 6) {
            return "100K+";
        } else if (countText.length() >= 7) {
            return "1M+";
        }

        return countText;
    }

    //method used to set genre name
    private void setGenreInLayout(WishlistBooksModel.WishListBookDetails.WishlistBookData bookData, BooklistWishlistRowLayoutBinding binding) {
        if (bookData.getBookType() == 1) {
            if (bookData.getCategory() != null) {
                String category = bookData.getCategory().getCategory();

                if (bookData.getGenre() != null && bookData.getGenre().getName() != null) {
                    binding.txtGenreName.setText(category + " | " + bookData.getGenre().getName());
                } else {
                    binding.txtGenreName.setText(category);
                }
            } else {
                if (bookData.getGenre() != null && bookData.getGenre().getName() != null) {
                    binding.txtGenreName.setText(bookData.getGenre().getName());
                } else {
                    binding.txtGenreName.setText(context.getResources().getString(R.string.genre_not_available) + "");
                }
            }
        } else if (bookData.getBookType() == 2) {
            if (bookData.getShortType() != null) {
                binding.txtGenreName.setText(bookData.getShortType().getShortType());
            } else {
                binding.txtGenreName.setText(context.getResources().getString(R.string.short_not_available) + "");
            }
        } else if (bookData.getBookType() == 3) {
            if (bookData.getGenre() != null) {
                binding.txtGenreName.setText(bookData.getGenre().getName());
            } else {
                binding.txtGenreName.setText(context.getResources().getString(R.string.genre_not_available) + "");
            }
        }

        //for set genre image
        if (bookData.getBookType() == 1) {
            binding.imgGenre.setVisibility(View.VISIBLE);
            binding.imgGenreShort.setVisibility(View.GONE);
        } else if (bookData.getBookType() == 2) {
            binding.imgGenreShort.setVisibility(View.VISIBLE);
            binding.imgGenre.setVisibility(View.GONE);
        } else if (bookData.getBookType() == 3) {
            binding.imgGenre.setVisibility(View.VISIBLE);
            binding.imgGenreShort.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws all rows; it is needed after setWishlistBookData or setCoverBaseUrl, since neither
     * of them notifies.
     */
    public void update() {
        notifyDataSetChanged();
    }

    public interface WishlistBookAdapterCallback {
        void readMore(Integer bookId, Integer bookType);

        void buyBook(WishlistBooksModel.WishListBookDetails.WishlistBookData bookData);

        void onDelete(Integer id);

        void onAuthorClicked(Integer authorId);
    }
}
