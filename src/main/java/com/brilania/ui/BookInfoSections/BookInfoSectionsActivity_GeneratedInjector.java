/*
 * Declares the injection entry point for BookInfoSectionsActivity instances.
 */
package com.brilania.ui.BookInfoSections;

public interface BookInfoSectionsActivity_GeneratedInjector {
  void injectBookInfoSectionsActivity(BookInfoSectionsActivity bookInfoSectionsActivity);
}
