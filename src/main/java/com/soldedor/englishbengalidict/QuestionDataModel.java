/*
 * Holds one row of the Question table as plain strings, ids included, with one getter and setter
 * per column and no checks, so each field stays null until it is set.
 */
package com.soldedor.englishbengalidict;

/**
 * One quiz question of the Question table; ans_a holds the right answer.
 */
public class QuestionDataModel {

	/**
	 * Ids are kept as String rather than numbers, so comparing them needs equals, not ==.
	 */
	private String qus_id;
	private String cat_id;
	private String question;
	private String ans_a;
	private String ans_b;
	private String ans_c;
	private String ans_d;

	public String getQus_id() {
		return qus_id;
	}

	public void setQus_id(String qus_id) {
		this.qus_id = qus_id;
	}

	public String getCat_id() {
		return cat_id;
	}

	public void setCat_id(String cat_id) {
		this.cat_id = cat_id;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getAns_a() {
		return ans_a;
	}

	public void setAns_a(String ans_a) {
		this.ans_a = ans_a;
	}

	public String getAns_b() {
		return ans_b;
	}

	public void setAns_b(String ans_b) {
		this.ans_b = ans_b;
	}

	public String getAns_c() {
		return ans_c;
	}

	public void setAns_c(String ans_c) {
		this.ans_c = ans_c;
	}

	public String getAns_d() {
		return ans_d;
	}

	public void setAns_d(String ans_d) {
		this.ans_d = ans_d;
	}
}
