/*
 * Holds shared app state in public static fields with no methods, so any class can read or
 * overwrite them, and nothing guards concurrent access; unset fields keep Java defaults.
 */
package com.soldedor.englishbengalidict.datamodel;

import com.soldedor.englishbengalidict.QuestionDataModel;

import java.util.ArrayList;

public class StaticDataModel {

	public static ArrayList<QuestionDataModel> questionList;
	public static String CompletionTime;
	public static int CompletionQuestion;
	public static int CompletionCorrectAnswerCount;
    public static String categoryName;
    public static String categoryID;
	public static int launchMode;
	public static int questionsNo;
	public static int timeMin;
	public static boolean isTablet;
	public static String interstitialID;
	public static String shareAppLink;
	public static String facebookLink;
	/**
	 * Boxed Boolean fields start as null, so unboxing one in a condition before it is assigned
	 * throws NullPointerException.
	 */
	public static Boolean buyThisApp;
	public static Boolean functionLock;
}
