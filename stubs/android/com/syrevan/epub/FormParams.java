// Stand-in for the EPUB SDK (com.syrevan.epub), which cannot be obtained; see ReflowableControl.
package com.syrevan.epub;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Form fields for an x-www-form-urlencoded post, in the order they were added.
 */
public class FormParams {
    private final List<NameValuePair> params = new ArrayList<NameValuePair>();

    public void add(String name, String value) {
        params.add(new BasicNameValuePair(name, value));
    }

    public List<NameValuePair> toList() {
        return params;
    }
}
