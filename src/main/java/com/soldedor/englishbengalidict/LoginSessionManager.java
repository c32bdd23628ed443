/*
 * Persists the quiz login profile, the score and a data version number in the private
 * SharedPreferences file QuizLogin. One editor is created in the constructor and reused by every
 * write. Each write calls commit, which saves to disk synchronously before returning. Reads fall
 * back to defaults when a key is absent: false, "", 0, and 1 for the data version.
 */
package com.soldedor.englishbengalidict;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginSessionManager {

	private SharedPreferences pref;
	private SharedPreferences.Editor editor;
	private Context _context;

	int PRIVATE_MODE = Context.MODE_PRIVATE;

	private static final String PREF_NAME = "QuizLogin";
	private static final String IS_LOGIN = "login_quiz";
	private static final String LOGIN_NAME = "login_name";
	private static final String LOGIN_EMAIL = "login_email";
	private static final String LOGIN_SCORE = "login_score";
	private static final String DATA_VERSION ="data_version";


	public LoginSessionManager(Context context) {
		this._context = context;
		pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
		editor = pref.edit();
	}

	/**
	 * Overwrites all four profile keys in a single commit.
	 */
	public void createLoginSession(LoginProfileDataModel model) {

		editor.putBoolean(IS_LOGIN, model.isLoginStatus());
		editor.putString(LOGIN_NAME, model.getLogin_name());
		editor.putString(LOGIN_EMAIL, model.getLogin_email());
		editor.putInt(LOGIN_SCORE, model.getLogin_score());
		editor.commit();
	}
	public boolean isLogin(){
		return pref.getBoolean(IS_LOGIN, false);

	}
	public LoginProfileDataModel getLoginProfile(){

		LoginProfileDataModel model = new LoginProfileDataModel(pref.getBoolean(IS_LOGIN, false),
				pref.getString(LOGIN_NAME, ""),
				pref.getString(LOGIN_EMAIL, ""),
				pref.getInt(LOGIN_SCORE, 0));
		return model;
	}
	/**
	 * Changes only the score, leaving the login flag, name and email as they were; getLoginProfile
	 * then reports the new score.
	 */
	public void createScoreSession(int score){
		editor.putInt(LOGIN_SCORE, score);
		editor.commit();

	}
	public int getScoreCount(){
		return pref.getInt(LOGIN_SCORE, 0);

	}

	/*Data version*/
	public void createDataVersionSession(int dataVersion){
		editor.putInt(DATA_VERSION,dataVersion);
		editor.commit();
	}
	/**
	 * Returns 1 when no version has been stored, so a first run reads version 1.
	 */
	public int getDataVersionCode(){ return pref.getInt(DATA_VERSION,1);}

}
