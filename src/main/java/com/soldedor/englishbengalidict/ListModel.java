/*
 * Holds one word entry (English text, its meaning in the Hindi field, a voice string and an
 * integer id) and, through static fields, values shared across screens for the life of the
 * process.
 */
package com.soldedor.englishbengalidict;

public class ListModel {

	/**
	 * Fields start as "" and 0, so a model that was never set still returns non-null strings.
	 */
	private String English = "";
	private String Hindi = "";

	private String voice = "";
	private int Id = 0;

	public String getEnglish() {
		return English;
	}

	public void setEnglish(String english) {
		English = english;
	}

	public String getvoice() {
		return voice;
	}

	public void setvoice(String voice) {
		this.voice = voice;
	}

	public String getHindi() {
		return Hindi;
	}

	public void setHindi(String hindi) {
		Hindi = hindi;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	/**
	 * These statics are process-wide and are not persisted here; they are lost when the process
	 * ends.
	 */
	public static boolean isTablet;
	public static int launchMode;

	public static String score,interstitialID;
	public static String wodEnglish,wodMean,wodvoice,facebookLink;
	public static int TableId;
	public static String meanEnglish, meanMean;
	public static String shareAppLink="Guys, I'm using Bengali Dictionary App. It's really cool.\r\n\r\nDownload from : https://play.google.com/store/apps/details?id=com.soldedor.englishbengalidict";
}
