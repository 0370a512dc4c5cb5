/*
 * Component names matched against the UI layouts. The json_mainmenu names belong to the Interface
 * layouts, and json_xuanguan_back belongs to the fight_model layout.
 */
package com.fentera.ui;

/** Component names in the UI json files that the code tests. */
public class UIStr {
	public static final String json_mainmenu_personal = "Interface_playerhead";
	public static final String json_mainmenu_email = "Interface_mail";
	public static final String json_mainmenu_chongzhi = "Interface_chongzhi";
	public static final String json_mainmenu_rank = "Interface_rank";
	/**
	 * The values differ from the constant names; dailyMission, for example, is Interface2_achieve.
	 * Match on the value.
	 */
	public static final String json_mainmenu_hecheng = "Interface2_hecheng";
	public static final String json_mainmenu_dailyMission = "Interface2_achieve";
	public static final String json_mainmenu_friend = "Interface2_friend";
	public static final String json_mainmenu_task = "Interface2_mission";
	public static final String json_mainmenu_pack = "Interface2_bag";
	public static final String json_mainmenu_card = "Interface2_card";
	public static final String json_mainmenu_addGen = "Interface3_plus1";
	public static final String json_mainmenu_addMoney = "Interface3_plus2";
	public static final String json_mainmenu_addTili = "Interface3_plus3";
	public static final String json_xuanguan_back = "fight_model_Button_back";
}
