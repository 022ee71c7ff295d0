/*
 * Declares a single method that receives a CreatePost instance to inject into.
 */
package com.brilania.ui.socialfeatures;

public interface CreatePost_GeneratedInjector {
  void injectCreatePost(CreatePost createPost);
}
