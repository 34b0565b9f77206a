/*
 * Holds one name's parsed nametest answer as plain fields so it can travel in an Intent extra.
 * NameTestResultActivity builds one by passing an empty bean and the answer's JSON object to
 * ChangeNameResultActivity.fill. It keeps the bean only once fill returns, then hands it on under
 * the key "NameTestResults". The total and the per-grid scores are ints that stay 0 until set;
 * every other field is a String that stays null until set. The setters store whatever they are
 * given, with no validation.
 */
package com.fenlelin.entity;

import java.io.Serializable;

/**
 * One name's nametest answer: the total score and, for each of the five grids, its jixiong, number,
 * score and text. NameTestResultDetailActivity reads it from an Intent.
 */
public class NameTestResultBean implements Serializable {

	/**
	 * Pinned rather than computed from the class, so adding a getter or setter does not change the
	 * serialized identity of beans passed between screens.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Total score; NameTestResultActivity turns it into text by concatenation, so a value of 92
	 * shows as "92".
	 */
	private int zongfen;
	/**
	 * Each grid (zongge, tiange, waige, renge, dige) has the same four fields; the result screen
	 * shows only Jixiong as the grid's text and No inside parentheses, e.g. "吉" and "(16)".
	 */
	private String zonggeJixiong;
	private String zonggeNo;
	/**
	 * Unlike No, the score is an int, so an answer that never sets it reads back as 0.
	 */
	private int zonggeFenshu;
	private String zonggeGeshu;
	private String tiangeJixiong;
	private String tiangeNo;
	private int tiangeFenshu;
	private String tiangeGeshu;
	private String waigeJixiong;
	private String waigeNo;
	private int waigeFenshu;
	private String waigeGeshu;
	private String rengeJixiong;
	private String rengeNo;
	private int rengeFenshu;
	private String rengeGeshu;
	private String digeJixiong;
	private String digeNo;
	private int digeFenshu;
	private String digeGeshu;

	public int getZongfen() {
		return zongfen;
	}

	public void setZongfen(int zongfen) {
		this.zongfen = zongfen;
	}

	public String getZonggeJixiong() {
		return zonggeJixiong;
	}

	public void setZonggeJixiong(String zonggeJixiong) {
		this.zonggeJixiong = zonggeJixiong;
	}

	public String getZonggeNo() {
		return zonggeNo;
	}

	public void setZonggeNo(String zonggeNo) {
		this.zonggeNo = zonggeNo;
	}

	public int getZonggeFenshu() {
		return zonggeFenshu;
	}

	public void setZonggeFenshu(int zonggeFenshu) {
		this.zonggeFenshu = zonggeFenshu;
	}

	public String getZonggeGeshu() {
		return zonggeGeshu;
	}

	public void setZonggeGeshu(String zonggeGeshu) {
		this.zonggeGeshu = zonggeGeshu;
	}

	public String getTiangeJixiong() {
		return tiangeJixiong;
	}

	public void setTiangeJixiong(String tiangeJixiong) {
		this.tiangeJixiong = tiangeJixiong;
	}

	public String getTiangeNo() {
		return tiangeNo;
	}

	public void setTiangeNo(String tiangeNo) {
		this.tiangeNo = tiangeNo;
	}

	public int getTiangeFenshu() {
		return tiangeFenshu;
	}

	public void setTiangeFenshu(int tiangeFenshu) {
		this.tiangeFenshu = tiangeFenshu;
	}

	public String getTiangeGeshu() {
		return tiangeGeshu;
	}

	public void setTiangeGeshu(String tiangeGeshu) {
		this.tiangeGeshu = tiangeGeshu;
	}

	public String getWaigeJixiong() {
		return waigeJixiong;
	}

	public void setWaigeJixiong(String waigeJixiong) {
		this.waigeJixiong = waigeJixiong;
	}

	public String getWaigeNo() {
		return waigeNo;
	}

	public void setWaigeNo(String waigeNo) {
		this.waigeNo = waigeNo;
	}

	public int getWaigeFenshu() {
		return waigeFenshu;
	}

	public void setWaigeFenshu(int waigeFenshu) {
		this.waigeFenshu = waigeFenshu;
	}

	public String getWaigeGeshu() {
		return waigeGeshu;
	}

	public void setWaigeGeshu(String waigeGeshu) {
		this.waigeGeshu = waigeGeshu;
	}

	public String getRengeJixiong() {
		return rengeJixiong;
	}

	public void setRengeJixiong(String rengeJixiong) {
		this.rengeJixiong = rengeJixiong;
	}

	public String getRengeNo() {
		return rengeNo;
	}

	public void setRengeNo(String rengeNo) {
		this.rengeNo = rengeNo;
	}

	public int getRengeFenshu() {
		return rengeFenshu;
	}

	public void setRengeFenshu(int rengeFenshu) {
		this.rengeFenshu = rengeFenshu;
	}

	public String getRengeGeshu() {
		return rengeGeshu;
	}

	public void setRengeGeshu(String rengeGeshu) {
		this.rengeGeshu = rengeGeshu;
	}

	public String getDigeJixiong() {
		return digeJixiong;
	}

	public void setDigeJixiong(String digeJixiong) {
		this.digeJixiong = digeJixiong;
	}

	public String getDigeNo() {
		return digeNo;
	}

	public void setDigeNo(String digeNo) {
		this.digeNo = digeNo;
	}

	public int getDigeFenshu() {
		return digeFenshu;
	}

	public void setDigeFenshu(int digeFenshu) {
		this.digeFenshu = digeFenshu;
	}

	public String getDigeGeshu() {
		return digeGeshu;
	}

	public void setDigeGeshu(String digeGeshu) {
		this.digeGeshu = digeGeshu;
	}
}
