/*
 * Reads each Account value straight from the Store preferences through AppController.getInstance()
 * on every call. It caches nothing, so it always shows the latest write made through AppInfo.
 */
package com.brilania.apiservices;

import com.brilania.app.AppController;

public class UserAccount implements Account {

	@Override
	public String getUserAuth() {
		return Store.getStrPref(AppController.getInstance(), USER_AUTH, "");
	}

	@Override
	public String getUserEmail() {
		return Store.getStrPref(AppController.getInstance(), USER_EMAIL, "");
	}

	@Override
	public String getUserName() {
		return Store.getStrPref(AppController.getInstance(), USER_NAME, "");
	}

	@Override
	public String getUserGenre() {
		// Returns the raw list text such as "[3, 7]", or null when no genres were saved, since
		// getListPref has no empty-string default.
		return Store.getListPref(AppController.getInstance(), USER_GENRE);
	}

	@Override
	public String getUserData() {
		return Store.getStrPref(AppController.getInstance(), USER_DATA, "");
	}

	@Override
	public String getUserBookLanguages() {
		return Store.getStrPref(AppController.getInstance(), USER_BOOK_LANGUAGES, "");
	}

	@Override
	public int getUserId() {
		// Reads 0 when no id has been stored.
		return Store.getIntPref(AppController.getInstance(), USER_ID);
	}

	@Override
	public Boolean isHasGenre() {
		return Store.getBoolPref(AppController.getInstance(), GENRE_DATA, false);
	}

	@Override
	public String getFcmToken() {
		return Store.getStrPref(AppController.getInstance(), FCM_TOKEN, "");
	}

	@Override
	public Boolean isFCMRegistered() {
		return Store.getBoolPref(AppController.getInstance(), FCM_REGISTERED, false);
	}

	@Override
	public int getAccountType() {
		return Store.getIntPref(AppController.getInstance(), ACCOUNT_TYPE);
	}

}
