/*
 * Declares the one method Hilt calls to inject a ReportDialogFragment.
 */
package com.brilania.ui.BookInfoSections.DialogFragments;

public interface ReportDialogFragment_GeneratedInjector {
  void injectReportDialogFragment(ReportDialogFragment reportDialogFragment);
}
