// Stand-in for the EPUB SDK (com.syrevan.epub), which cannot be obtained; see ReflowableControl.
package com.syrevan.epub;

import android.os.AsyncTask;

/**
 * Picks, in the background, the first of the manager's servers that answers its availability
 * check and makes it the manager's server. The access token is then requested by the manager
 * itself on first use.
 */
public class AccessTokenTask extends AsyncTask<String, Void, String> {
    private final SkyKeyManager keyManager;

    public AccessTokenTask(SkyKeyManager owner, SkyKeyManager keyManager) {
        this.keyManager = keyManager;
    }

    @Override
    protected String doInBackground(String... credentials) {
        for (Object server : keyManager.servers) {
            if (keyManager.isURLAvailable((String) server, keyManager.timeout)) {
                keyManager.server = (String) server;
                return keyManager.server;
            }
        }
        return null;
    }
}
