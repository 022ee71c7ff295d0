/*
 * Forwards the connect screen's post and comment actions to one injected ConnectRepository. These
 * actions are book search, sharing a book in a post, paging comments, and liking, replying to,
 * reporting and deleting comments and replies. Each method hands back the SingleLiveEvent that the
 * repository returns, and callers observe it for a Resource wrapping the result. The class holds
 * no state of its own besides the repository reference.
 */
package com.brilania.viewmodel;

import androidx.lifecycle.ViewModel;

import com.brilania.model.ConnectCommentModel.PostAllCommentsModel;
import com.brilania.model.CreatePostModel;
import com.brilania.model.Response;
import com.brilania.model.ShareBookConnectPostModel.ShareBookConnectSearchModel;
import com.brilania.repository.ConnectRepository;
import com.brilania.utils.Resource;
import com.brilania.utils.SingleLiveEvent;

import javax.inject.Inject;

public class ConnectViewModel extends ViewModel {

    /**
     * Set only by the injected constructor and read by every method below; nothing reassigns it
     * afterwards.
     */
    private ConnectRepository connectRepository;

    @Inject
    public ConnectViewModel(ConnectRepository connectRepository) {
        this.connectRepository = connectRepository;
    }

    public SingleLiveEvent<Resource<ShareBookConnectSearchModel>> getBookSearchList(Integer bookType, String keyword) {
        return connectRepository.getSearchedBookList(bookType, keyword);
    }

    public SingleLiveEvent<Resource<CreatePostModel>> shareBookInPost(Integer selectedBookId, String text) {
        return connectRepository.postBook(selectedBookId, text);
    }

    /**
     * postId and page are boxed Integers forwarded without checks, so a null reaches the
     * repository unchanged.
     */
    public SingleLiveEvent<Resource<PostAllCommentsModel>> getAllCommentsForPost(Integer postId, Integer page) {
        return connectRepository.getAllCommentsLiveData(postId, page);
    }

    /**
     * From here on, comment and reply ids are Long, unlike the Integer post and book ids above.
     * Like those, they are passed on with no null check.
     */
    public SingleLiveEvent<Resource<com.brilania.model.Response>> likeCommentOnPost(Long commentId) {
        return connectRepository.likeCommentOnPost(commentId);
    }

    public SingleLiveEvent<Resource<com.brilania.model.Response>> replyToComment(Long id, String reply) {
        return connectRepository.replyToComment(id, reply);
    }

    public SingleLiveEvent<Resource<com.brilania.model.Response>> unLikeCommentOnPost(Long commentId) {
        return connectRepository.unLikeCommentOnPost(commentId);
    }

    public SingleLiveEvent<Resource<com.brilania.model.Response>> reportCommentOnPost(Long commentId, String reason) {
        return connectRepository.reportCommentOnPost(commentId, reason);
    }

    public SingleLiveEvent<Resource<com.brilania.model.Response>> deleteCommentOnPost(Long commentId) {
        return connectRepository.deleteCommentOnPost(commentId);
    }

    public SingleLiveEvent<Resource<com.brilania.model.Response>> deleteRepliedComment(Long replyId) {
        return connectRepository.deleteRepliedComment(replyId);
    }

    public SingleLiveEvent<Resource<com.brilania.model.Response>> likeRepliedComment(Long replyId) {
        return connectRepository.likeRepliedComment(replyId);
    }

    public SingleLiveEvent<Resource<com.brilania.model.Response>> unLikeRepliedComment(Long replyId) {
        return connectRepository.unLikeRepliedComment(replyId);
    }
}
