/*
 * Builds and draws the exploration screens: area progress and rewards, reward cards, opponent
 * choices, skill upgrades paid with DA points, and gate key rolls. ScreenInits parses the saved
 * explore string into static fields, and PreRnds paints the fixed atlas in BMD[100]. SubScrnPres
 * draws the current SubScreen's content into BMD[101], then calls SubScrnData, which rebuilds the
 * UI.RElem list from both banks. MOinits must follow, because it continues from the MaxID that
 * SubScrnData left and reads RewardIDs and CanUpgrade set during SubScrnPres. Each frame RTinputs
 * picks the one hover glow to show and RTrender draws the elements, animated background, dialog
 * and popups; CleanUp releases the banks.
 */
package net.torlenix.hd3.rdr;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Arrays;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Bsts;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.fnc.XprFnc;
import net.torlenix.hd3.vrs;

public class Xpr {
	
	/**
	 * Selects the branch taken in SubScrnPres, SubScrnData and MOinits. In RTrender it also
	 * decides whether the spinning background (0 and 6) and the gate key overlays (6) are drawn.
	 * The code handles 0 to 8: main menu, unclaimed rewards, one reward list, a regular area's
	 * opponents, one regular opponent, DA skills, key rolls, gate opponents and one gate opponent.
	 */
	public static int SubScreen=0;
	/**
	 * Index into Rewards, 0 to 17. SubScrnPres splits it as race = RewardScreen/2 and rarity =
	 * RewardScreen%2 + 1, so 7 gives race 3 with rarity 2 (elite) and 6 gives race 3 with rarity 1
	 * (uncommon).
	 */
	public static int RewardScreen=0;
	public static int PrevSubScreen=0;
	/**
	 * Chooses the group of five entries OppCids[(AreaID*5)+i] and the area passed to the XprFnc
	 * regular-opponent calls. It must be set before SubScreen 3 or 4 is built, since the initial
	 * -1 would give a negative index.
	 */
	public static int AreaID=-1;
	/**
	 * Selected opponent on the current screen: 0 to 4 for a regular area, offset into OppCids by
	 * AreaID*5, and 0 to 6 for the gate, where it indexes GateOppIDs directly.
	 */
	public static int OppID=-1;
	public static boolean IsRegularOpp=true;
	
	/**
	 * Number of UI.IElem slots filled by the last MOinits call. RTinputs and the end of MOinits
	 * only walk slots below this count, so a slot at or past it is never shown or hidden by those
	 * loops.
	 */
	private static int FixBtnCount=0;
	/**
	 * Index of the area icon last shown by the spinning swirl in RTrender. ScreenInits sets it to
	 * -1 so the first frame after entering counts as a new icon and restarts SwirlRot.
	 */
	private static int LastSwirl=-1;
	/**
	 * Restarts at 1 when the swirl icon changes and grows 5 percent per RTrender call while the
	 * same icon is shown; it feeds that icon's rotation angle.
	 */
	private static float SwirlRot=0;
	
	/**
	 * True only when ScreenInits counts all 27 progress slots at 31 or above. It gates the DA
	 * POINTS button and the gate image on the main menu.
	 */
	public static boolean GateUnlocked=false;
	
	/**
	 * Two counters per area: Rewards[i*2] holds unclaimed uncommon rewards and Rewards[i*2+1]
	 * unclaimed elite ones. Each entry is kept in Msc.RndEncr form and read through Msc.RndDecr; a
	 * total of zero hides the REWARDS button.
	 */
	public static String[] Rewards=new String[18];
	/**
	 * Per area, how many of its three AreaProgress slots reached 31, so 0 to 3. It sets icon and
	 * key opacity and decides which areas the swirl draws.
	 */
	public static String[] AreaCompls=new String[9];
	/**
	 * Three progress values per area, area i using slots i*3 to i*3+2.
	 */
	public static String[] AreaProgress=new String[27];
	
	/**
	 * Up to 21 card indices offered on the reward screen, filled by SubScrnPres for SubScreen 2.
	 * -1 marks an empty slot, and only values above 0 are drawn or made clickable.
	 */
	public static int[] RewardIDs=new int[21];
	/**
	 * How many RewardIDs were filled. Zero switches SubScrnData to the no-rewards message instead
	 * of card tiles.
	 */
	private static int RewardCardCount=0;
	
	/**
	 * Read from the first four characters of the DA part of the explore data and compared with
	 * each skill's upgrade cost.
	 */
	public static String UnspentDApts="";
	/**
	 * Level of each of the 12 skills, two characters each in the DA part of the explore data;
	 * shown by SkillInfos and capped by SkillMaxLvls.
	 */
	public static String[] DAskillLevels=new String[12];
	/**
	 * Set during SubScrnPres for SubScreen 5 and read afterwards by SubScrnData and MOinits to add
	 * and enable the matching UPGRADE buttons. It only reflects the unspent points at the time
	 * that screen was last rebuilt.
	 */
	public static boolean[] CanUpgrade=new boolean[12];
	
	/**
	 * Four text blocks shown on the opponent info screens; XprFnc.GenRegularOppInfos or
	 * GenGateOppInfos is called just before they are rendered.
	 */
	public static String[] OppInfos={"","","",""};
	/**
	 * Four texts built by KeyRollInfos: deck races, ship/structure/action rolls, starter/merc/cost
	 * rolls, and the gate status line.
	 */
	public static String[] KeyInfos={"","","",""};
	/**
	 * The three DA bonus percentages from KeyRollInfos, one per group of rolls. SubScrnPres adds
	 * them to get the total shown on the key roll screen.
	 */
	public static String[] KeyDABonus={"","",""};
	
	/**
	 * Everything after character 73 of the explore data, empty when the data is 73 characters or
	 * shorter; it is handed to XprFnc.ValidateGateData.
	 */
	public static String ExploreDataGate="";
	/**
	 * When read as 1, rerolls are hidden and disabled, and GateDaBonus replaces the computed DA
	 * total.
	 */
	public static String GateIsActive="";
	/**
	 * Nine key rolls, each read as 0 to 9. Slots 8, 0 and 1 pick deck races, 2 to 4 the ship,
	 * structure and action bonuses, and 5 to 7 the starter, merc and cost bonuses. RTrender also
	 * turns key i by its roll times 40 degrees.
	 */
	public static String[] GateKeyRolls=new String[9];
	public static String GateCurrDiff="";
	public static String GateMaxDiff="";
	/**
	 * Rerolls left, printed in the gate key text while the gate is not active.
	 */
	public static String GateReRolls="";
	public static String[] GateOppRaces=new String[7];
	/**
	 * Card ids of the seven gate opponents, drawn on SubScreen 7 and 8.
	 */
	public static String[] GateOppIDs=new String[7];
	/**
	 * Current HP of each gate opponent, shown against the maximum from
	 * XprFnc.GateOppBaseStats(i,6).
	 */
	public static String[] GateOppHPs=new String[7];
	public static String[] GateOppBonus=new String[6];
	/**
	 * Bit field read back as an int; 127 means all seven low bits are set, which opens the area
	 * complete dialog on SubScreen 7.
	 */
	public static String GateDefeatedOpps="";
	public static String GateAttemptsLeft="";
	public static String GateSeed="";
	/**
	 * Replaces the sum of KeyDABonus as the shown DA total while the gate is active.
	 */
	public static String GateDaBonus="";
	public static String GateDeckString="";
	public static String GateFlagship="";
	public static String GateBoosts="";
	public static String GateMerc="";
	public static Bsts[] GateBoostObjs=new Bsts[3];
	
	/**
	 * 27 x,y screen positions for the area icons on the main menu, three per area. SubScrnData
	 * reads pairs i*6, i*6+2 and i*6+4 for area i. MOinits walks all 27 pairs in order, so pair n
	 * belongs to area n/3.
	 */
	private static int[] Ricons={758,50, 697,155, 819,155, 1026,149, 913,191, 1005,266,
		1166,395, 1055,354, 1076,472, 1119,677, 1058,572, 998,677,
		901,859, 921,742, 810,782, 615,859, 706,782, 595,742,
		397,677, 518,677, 457,572, 350,395, 440,472, 461,354,
		490,149, 511,266, 603,191};
	/**
	 * Nine x,y screen positions of the gate keys, one per area. They are used for the key sprites,
	 * their click areas and the rotated key overlays.
	 */
	private static int[] Gkeys={759,244, 895,293, 970,419, 945,565, 831,660, 685,660,
		572,565, 547,419, 623,293};
	/**
	 * Next free UI.RElem index. SubScrnData restarts it at 0, and MOinits continues from where
	 * SubScrnData stopped, placing hover glows after every element already added; MOinits
	 * therefore has to run after SubScrnData.
	 */
	private static int MaxID=-1;
	
	
	
	/**
	 * Card ids of opponents, in groups of five read as OppCids[(AreaID*5)+i] with i from 0 to 4.
	 * Index 4 of each group is the opponent placed in the centre, which stays faded until the
	 * other four are defeated.
	 */
	public static int[] OppCids={ //opp cids
			//AREA 1
			28,1,7,6,4,
			20,9,2,16,14,
			17,18,8,3,5,
			425,401,426,415,405,
			407,414,408,402,412,
			404,403,413,416,406,
			826,802,814,801,810,
			811,812,805,816,807,
			813,803,804,825,817,
			1228,1201,1217,1218,1209,
			1207,1215,1203,1204,1213,
			1227,1214,1216,1206,1219,
			1601,1602,1624,1616,1605,
			1611,1617,1619,1614,1615,
			1603,1604,1618,1610,1606,
			
			2004,2030,2001,2003,2021,
			2007,2016,2002,2026,2025,
			2006,2020,2023,2005,2014,
			
			2405,2401,2429,2417,2418,
			2407,2412,2402,2415,2413,
			2416,2414,2421,2422,2406,
			
			2801,2802,2805,2807,2816,
			2810,2811,2812,2825,2817,
			2809,2813,2815,2814,2819,
			
			//GATE
			3214,3207,3214,3207,
			3216,3215,3210,3209,
			3206,3208,3210,3215,
			3213,3211,3217
		};
	
//GATE KEY STUFF //
	public static int KeyBonus_race=3;
	public static int[] OppBsts={
			0,1,2,3,0,
			11,2,33,4,
			55,1,20,1,2,
			3,4,0,12,2,
			34,2,50,3,41,
			2,3,4,5,0,
			41,5,15,2,30,
			0,54,0,3,4,
			5,1,31,4,2,
			5,32,1,25,0,
			2,4,5,2,10,
			3,43,4,11,0,
			35,0,1,3,5,
			3,14,2,52,2,
			51,3,45,1,2,
			4,5,0,15,3,
			42,5,22,0,14,
			1,2,3,4,0,
			20,3,51,5,21,
			4,34,1,2,4,
			5,2,4,5,30,
			2,13,4,34
		};
	public static int[] SkillCosts={2,4,20,25,3,10,7,8,4,2,3,5}; // cost of each skill
	/**
	 * Highest level for each skill; at or above it SkillInfos shows max level and clears
	 * CanUpgrade.
	 */
	public static int[] SkillMaxLvls={4000,8,4,4,8,4,5,5,4000,4000,4000,4000};
	/**
	 * Percent DA bonus for each key roll value, ten per group. The roll value 0 to 9 is added to
	 * 0, 10, 20, 30, 40 or 50 for ships, structures, actions, starters, mercs and costs. For
	 * example, a structure roll of 4 reads KeyBonus[14], which is 7.
	 */
	public static int[] KeyBonus={
			//ships
			5,8,8,8,8,5,5,8,5,10,
			//structures
			3,5,5,5,7,8,8,9,7,10,
			//actions
			6,6,6,9,7,6,8,6,7,10,
			//starters
			5,7,5,8,4,7,4,5,7,10,
			//mercs
			5,7,5,7,5,7,5,7,9,10,
			//costs and passives
			5,8,4,8,5,7,7,8,9,10
		};
	
	
	
	/**
	 * Rebuilds all per-area state from Plr.GetExploreData(). The string is cut into 45 regular
	 * characters, 28 DA characters and an optional gate tail, every array is reset, and the parts
	 * are decoded character by character. It ends by handing over the gate part and setting up the
	 * three BMD banks this screen draws into.
	 */
	public static void ScreenInits() {
		int i=0;int j=0;
		LastSwirl=-1;
		
		// One string holds all explore progress, and its parts are told apart by position only.
		String ExploreData=Plr.GetExploreData();
		// Defaults used when the saved string is too short, so the parsing below always has 45 and
		// 28 characters to cut from.
		String ExploreDataRegular="000000000000000000000000000000000000000000000"; //45 digits
		String ExploreDataDApoints="0000000000000000000000000000"; //28 digits
		ExploreDataGate="";
		// Under 45 characters everything stays at defaults, and 45 to 72 reads only the regular
		// part. Exactly 73 reads the DA part with no gate tail, and longer strings also keep the
		// tail.
		if(ExploreData.length()>=45) {
			ExploreDataRegular=ExploreData.substring(0,45);
			if(ExploreData.length()>=73) {
				ExploreDataDApoints=ExploreData.substring(45,73);
				if(ExploreData.length()>73) {
					ExploreDataGate=ExploreData.substring(73);
				}
			}
		}
		
		// Every counter is reset before parsing so values from an earlier visit cannot survive.
		// AreaCompls must start at 0 because the loop below only increments it.
		GateUnlocked=false;
		for(i=0;i<18;i++) { //reset data		
			Rewards[i]=Msc.RndEncr(0);
		}
		for(i=0;i<9;i++) {			
			AreaCompls[i]=Msc.RndEncr(0);
		}
		for(i=0;i<27;i++) {			
			AreaProgress[i]=Msc.RndEncr(0);
		}
		for(i=0;i<12;i++) { //da skills			
			DAskillLevels[i]=Msc.RndEncr(0);
			CanUpgrade[i]=false;
		}
		
		// Each area owns five characters: three progress values, then the uncommon and elite
		// reward counts. Area 2, for example, reads progress from characters 10, 11 and 12 and
		// rewards from 13 and 14.
		String dat=ExploreDataRegular.substring(0,45);
		int val=0;
		int areaComplCtr=0;
		for(i=0;i<9;i++) { //for each area
			//area completions/progress
			for(j=0;j<3;j++) {
				// Each single character is decoded with Msc.FixDecr and stored again through
				// Msc.RndEncr; the value is then read back to test the threshold.
				AreaProgress[(i*3)+j]=Msc.RndEncr(Msc.FixDecr(dat.substring((i*5)+j,(i*5)+j+1)));
				val=Msc.RndDecr(AreaProgress[(i*3)+j]);
				// A progress value of 31 or more counts as one completion for the area and as one
				// of the 27 needed to unlock the gate.
				if(val>=31) {
					AreaCompls[i]=Msc.RndEncr(Msc.RndDecr(AreaCompls[i])+1);
					areaComplCtr++;
				}
			}
						
			//rewards
			val=Msc.FixDecr(dat.substring((i*5)+3,(i*5)+4));
			// Reward counts go to Rewards[i*2] and Rewards[i*2+1], matching the even uncommon and
			// odd elite split that RewardScreen uses.
			Rewards[i*2]=Msc.RndEncr(val);
			val=Msc.FixDecr(dat.substring((i*5)+4,(i*5)+5));
			Rewards[(i*2)+1]=Msc.RndEncr(val);
		}
		
		// 27 is nine areas times three progress slots, so the gate needs every slot at 31 or
		// above.
		if(areaComplCtr==27) {GateUnlocked=true;}
		
		// The DA part starts with four characters of unspent points, followed by two characters
		// per skill. Skill i uses characters 4+2i and 5+2i, so skill 11 ends at character 27, the
		// last of the 28.
		UnspentDApts=Msc.RndEncr(Msc.FixDecr(ExploreDataDApoints.substring(0,4)));
		
		for(i=0;i<12;i++) { //da skills	
			DAskillLevels[i]=Msc.RndEncr(Msc.FixDecr(ExploreDataDApoints.substring(4+(i*2),6+(i*2))));
		}
		
		// Runs after the regular and DA parts are parsed. The Gate fields read by the key roll and
		// gate screens are not assigned anywhere else in this class.
		XprFnc.ValidateGateData(ExploreDataGate); //validate gate data
		
		//BMDs for the background/buttons, the subscreen contents and the difficulty scroller
		vrs.BMD[100].Initer(0,2048,512,2048,512, true,true);
		// Bank 100 (2048x512, set up just above) holds the static background and buttons drawn by
		// PreRnds. Bank 101 (2048x1024) holds the per-subscreen content from SubScrnPres, and bank
		// 102 (256x64) the difficulty scroller; CleanUp disposes all three.
		vrs.BMD[101].Initer(0,2048,1024,2048,1024, true,true);
		vrs.BMD[102].Initer(0,256,64,256,64, true,true);
	}
	
	//---------- PRE-RENDERS ------------------------------------------------------------------------
	public static void PreRnds() {
		// Draws the fixed atlas in BMD[100]. SubScrnData and MOinits later cut sprites out of it
		// by coordinates, so moving anything here means changing those source rectangles too.
		int i=0;
		Txt.SetTextFormat(Txt.UIbtnCap_TF);
		Txt.TF_spaceSize=7;
		
		// BACKGROUND BMD
		vrs.BMD[100].ClearPixmap(0,0,vrs.BMD[100].Pw,vrs.BMD[100].Ph);
	
		// Eight race icons, each 160 pixels in a 180 pixel cell starting at x 10. BMD[10] serves
		// as a scratch pixmap: it is cleared, filled with the base icon from BMD[0], and passed
		// with the race colour to Util.PixOpsCol before the copy.
		for(i=0;i<8;i++) { // race icons				
			vrs.BMD[10].ClearPixmap(0,0,160,160);
			vrs.BMD[10].Pmap.drawPixmap(vrs.BMD[0].Pmap,0,0, 1592,1008, 160,160 );
			Util.PixOpsCol(-1, 100,100, 160,160, vrs.RaceCols[i]);				
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[10].Pmap,10+(i*180),10, 0,0, 160,160);
		}
		// The gate icon lands at x 1450, the cell after race 7, so RTrender can read area i's icon
		// at i*180 for i up to 8.
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap,1450,10, 1592,1008,160,160 ); //gate icon
		
		// Row at y 190: the gate image at x 0, then a strip from x 210 whose 84 wide slices serve
		// as area icons (top 64 rows) and as their hover glows (from y 254). Nine hint tiles at
		// 982+i*100 serve as gate keys.
		vrs.BMD[100].DrawPix(0,190, 0, 814,976, 204,68, false); // gate image
		vrs.BMD[100].DrawPix(210,190, 0, 4,550, 756,128, false); // long empty thing
		for(i=0;i<9;i++) { // revealed hint spaces
			vrs.BMD[100].DrawPix(982+(i*100), 198, 0, 814+(86*i), 1048, 84,84, false);
		}
		
		//MAIN MENU/INTRO
		String[] btns={"MENU","INFO","DA POINTS","REWARDS","DECKS","FLAGSHIP","MERCS","BOOSTS"};
		// Each caption is rendered with Txt.RenderText and then copied by DrawPix from source 4 at
		// 0,0 with the same width and height, so the two calls stay paired. The 37 pixel high text
		// sits 13 pixels into a 58 pixel high cell, so SubScrnData reads menu button i from
		// 248*i,324.
		for(i=0;i<8;i++) { //menu btns	
			Txt.RenderText(btns[i],-1, 0,0, 248,37, true,false);
			vrs.BMD[100].DrawPix(0+(i*248), 337, 4,0,0,248,37, false);
		}
		Txt.RenderText("CHOOSE",-1, 0,0, 170,37, true,false); // choose btn
		// CHOOSE at 1630,13 and BATTLE at 1810,13 are read back as 170x58 cells from y 0; RETURN
		// at 1630,77 is read from y 64.
		vrs.BMD[100].DrawPix(1630, 13, 4,0,0,170,37, false);
		Txt.RenderText("RETURN",-1, 0,0, 248,37, true,false); // return btn
		vrs.BMD[100].DrawPix(1630, 77, 4,0,0,248,37, false);
		Txt.RenderText("BATTLE",-1, 0,0, 170,37, true,false); // battle btn
		vrs.BMD[100].DrawPix(1810, 13, 4,0,0,170,37, false);
		
		vrs.BMD[100].Pmap.setColor(Color.BLACK);
		vrs.BMD[100].Pmap.fillRectangle(2028,0, 20,20);		
		Txt.RenderText("UPGRADE",-1, 0,0, 248,37, true,false); // upgrade btn
		// UPGRADE and FORFEIT sit at y 401 and are read from y 388 with the same 13 pixel offset.
		vrs.BMD[100].DrawPix(0, 401, 4,0,0,248,37, false);
		// Two rows of three stars at y 68 and y 128, copied from bank 3.
		for(i=0;i<3;i++) { // 3x stars
			vrs.BMD[100].DrawPix(1906+(i*30),68, 3,204,24, 30,50, false);
			vrs.BMD[100].DrawPix(1900+(i*30),128, 3,234,24, 30,50, false);
		}
		Txt.RenderText("FORFEIT",-1, 0,0, 248,37, true,false); // forfeit btn
		vrs.BMD[100].DrawPix(248, 401, 4,0,0,248,37, false);
		
		// RTrender and the SimpleAdd calls draw from BMD[100].Txtr, so the pixmap work above is
		// followed by DrawToTxtr.
		vrs.BMD[100].DrawToTxtr();
	}
		
	
	
	//---------- SUBSCREEN DRAWS ------------------------------------------------------------------------	
	public static void SubScrnPres() {
		// Draws the content of the current SubScreen into BMD[101], plus BMD[102] on the key roll
		// screen, then always calls SubScrnData, which lays out elements pointing at those pixels.
		// Each branch clears the whole bank first, so content from the previous subscreen never
		// shows through.
		int i=0;int race=0;int rarity=0;
		String text="";
		
		//unclaimed rewards
		if(SubScreen==1) {			
			// Columns of 226 pixels, one per area. Uncommon counts go at y 13 and elite counts at
			// y 77, read by SubScrnData from y 0 and y 64; the title at y 141 is read from y 128.
			vrs.BMD[101].ClearPixmap(0,0,vrs.BMD[101].Pw,vrs.BMD[101].Ph);
			Txt.SetTextFormat(Txt.UIbtnCap_TF);
			Txt.TF_spaceSize=7;
			
			for(i=0;i<9;i++) {				
				//CAPTIONS
				Txt.RenderText(Msc.RndDecr(Rewards[i*2])+" uncommon",-1, 0,0, 226,37, true,false);
				vrs.BMD[101].DrawPix(0+(i*226), 13, 4,0,0,226,37, false);
				Txt.RenderText(Msc.RndDecr(Rewards[(i*2)+1])+" elite",-1, 0,0, 226,37, true,false);
				vrs.BMD[101].DrawPix(0+(i*226), 77, 4,0,0,226,37, false);
			}
			Txt.RenderText("Unclaimed exploration rewards",-1, 0,0, 600,37, true,false); //title
			vrs.BMD[101].DrawPix(0,141, 4,0,0,600,37, false);
			
			vrs.BMD[101].DrawToTxtr();
		}
		
		//an individual reward screen
		if(SubScreen==2) {			
			vrs.BMD[101].ClearPixmap(0,0,vrs.BMD[101].Pw,vrs.BMD[101].Ph);
			Txt.SetTextFormat(Txt.UIbtnCap_TF);
			Txt.TF_spaceSize=7;
			
			// Integer halving and the remainder undo the Rewards layout: RewardScreen 5 gives race
			// 2 and rarity 2.
			race=(int)Math.floor(RewardScreen/2.0);
			rarity=(RewardScreen%2)+1;
			
			text=vrs.RaceNames[race]+" ";
			if(rarity==1) {text=text+"uncommon rewards ("+Msc.RndDecr(Rewards[RewardScreen])+")";}
			else {text=text+"elite rewards ("+Msc.RndDecr(Rewards[RewardScreen])+")";}
			
			Txt.RenderText(text,-1, 0,0, 600,37, true,false); //title
			vrs.BMD[101].DrawPix(0,13, 4,0,0,600,37, false);
			
			//generate cards
			Plr.GenBaseStock(race,false,true);
			// RewardIDs is cleared to -1 before refilling, so slots past RewardCardCount never
			// keep ids from an earlier race or rarity.
			for(i=0;i<21;i++) {
				RewardIDs[i]=-1; //reset
			}				
			RewardCardCount=0;
			
			// Each race owns 400 card slots, race r covering r*400 to r*400+399; race 3, for
			// example, scans 1200 to 1599. A card qualifies when it exists, has the requested
			// rarity and vrs.BaseStock shows fewer than 4 copies. The scan stops at 21, the number
			// of tiles.
			for(i=(0+(race*400));i<(400+(race*400));i++) {
				if(vrs.CardData[i].CardID>0) {
					if(vrs.CardData[i].Rarity==rarity) {
						if(vrs.BaseStock[i]<4) {
							RewardIDs[RewardCardCount]=i; //set
							RewardCardCount++;
							if(RewardCardCount==21) {
								break;
							}
						}						
					}
				}
			}
			
			//rarity based cards
			if(RewardCardCount!=0) {
				// Tiles go in rows of seven, 190 pixels apart, starting at y 70. Tile 9 lands at
				// column 2, row 1, so x 380, y 260; SubScrnData reads the same positions back.
				for(i=0;i<21;i++) {					
					if(RewardIDs[i]>0) {
						Crd.CrdRnd((i%7)*190,70+((int)Math.floor(i/7.0)*190), 180, RewardIDs[i], 25, vrs.BMD[101].Pmap);
					}
				}
			}
			else { //no rewards here
				// With nothing left to offer, a wrapped message is drawn at y 77 in place of the
				// cards and read back by SubScrnData from y 64.
				text="You already have 4 or more copies of all ";
				if(rarity==1) {text=text+"uncommons of this race.";}
				else {text=text+"elites of this race.";}
				
				Txt.TF_wordWrap=true;
				Txt.RenderText(text,-1, 0,0, 600,80, true,false);
				vrs.BMD[101].DrawPix(0, 77, 4,0,0,600,80, false);
			}
			
			vrs.BMD[101].DrawToTxtr();
		}
		
		//opponent selection screen for regular maps
		if(SubScreen==3) {			
			vrs.BMD[101].ClearPixmap(0,0,vrs.BMD[101].Pw,vrs.BMD[101].Ph);
			
			// The five opponent cards sit 190 pixels apart at y 0, each with a caption at y 213
			// beneath it. The caption shows DEFEATED or the HP taken from stat index 6 of
			// XprFnc.RegularOppBaseStats.
			for(i=0;i<5;i++) {
				Crd.CrdRnd(0+(i*190),0, 180, OppCids[(AreaID*5)+i], 26, vrs.BMD[101].Pmap);
				
				Txt.SetTextFormat(Txt.UIbtnCap_TF);
				Txt.TF_spaceSize=7;
				if(XprFnc.RegularOppDefeated(AreaID,i)) {					
					Txt.RenderText("<fs24>DEFEATED",-1, 0,0, 180,37, true,false);
					vrs.BMD[101].DrawPix(0+(i*190), 213, 4,0,0,180,37, false);
				}
				else {
					Txt.RenderText("<fs24>"+XprFnc.RegularOppBaseStats(AreaID,i,6)+" HP",-1, 0,0, 180,37, true,false);
					vrs.BMD[101].DrawPix(0+(i*190), 213, 4,0,0,180,37, false);
				}
			}
			vrs.BMD[101].DrawToTxtr();
		}
		
		//infos for regular opps
		if(SubScreen==4) {			
			vrs.BMD[101].ClearPixmap(0,0,vrs.BMD[101].Pw,vrs.BMD[101].Ph);			
			Crd.CrdRnd(0,0, 180, OppCids[(AreaID*5)+OppID], 26, vrs.BMD[101].Pmap);
			
			// Fills OppInfos for this opponent before the four blocks are rendered. Block sizes
			// here must match the source rectangles in SubScrnData.
			XprFnc.GenRegularOppInfos(AreaID,OppID);
			
			Txt.SetTextFormat(Txt.UIbtnCap_TF);
			Txt.TF_spaceSize=7;
			Txt.TF_wordWrap=true;
			
			Txt.RenderText(OppInfos[0],-1, 0,0, 900,220, true,false);
			vrs.BMD[101].DrawPix(0,190, 4,0,0,900,220, false);
			Txt.RenderText(OppInfos[1],-1, 0,0, 900,220, true,false);
			vrs.BMD[101].DrawPix(0,420, 4,0,0,900,220, false);
			Txt.RenderText(OppInfos[2],-1, 0,0, 900,310, true,false);
			vrs.BMD[101].DrawPix(920,0, 4,0,0,900,310, false);
			Txt.RenderText(OppInfos[3],-1, 0,0, 900,140, true,false);
			vrs.BMD[101].DrawPix(920,320, 4,0,0,900,140, false);
			
			vrs.BMD[101].DrawToTxtr();
		}
		
		//dimensional affinity points
		if(SubScreen==5) {			
			vrs.BMD[101].ClearPixmap(0,0,vrs.BMD[101].Pw,vrs.BMD[101].Ph);
			Txt.SetTextFormat(Txt.UIbtnCap_TF);
			Txt.TF_spaceSize=7;
			
			text="You have "+Msc.RndDecr(UnspentDApts)+" unspent Dimensional Affinity points.";
			Txt.RenderText(text,-1, 0,0, 900,37, true,false);
			vrs.BMD[101].DrawPix(0,13, 4,0,0,900,37, false);
			
			Txt.TF_wordWrap=true;
			Txt.TF_linebreakPix=28;
			// CanUpgrade is cleared for each skill before SkillInfos(i,true) may set it, so
			// SubScrnData and MOinits only see upgrades affordable now. Skills sit in a grid four
			// wide: skill 6 is column 2, row 1, so its text goes to x 600, y 304 and its cost to y
			// 404.
			for(i=0;i<12;i++) { //12 skills
				CanUpgrade[i]=false;
				
				text=SkillInfos(i,false);
				Txt.RenderText("<fs24>"+text,-1, 0,0, 270,120, true,false);
				vrs.BMD[101].DrawPix((i%4)*300,64+((int)Math.floor(i*0.25)*240), 4,0,0,270,100, false);
				
				text=SkillInfos(i,true);
				Txt.RenderText("<fs24>"+text,-1, 0,0, 270,120, true,false);
				vrs.BMD[101].DrawPix((i%4)*300,164+((int)Math.floor(i*0.25)*240), 4,0,0,270,100, false);
			}
			
			
			vrs.BMD[101].DrawToTxtr();
		}
		
		//key roll screen
		if(SubScreen==6) {
			// KeyRollInfos runs first because the texts drawn below and the DA total come from the
			// KeyInfos and KeyDABonus it rebuilds.
			KeyRollInfos();
			vrs.BMD[101].ClearPixmap(0,0,vrs.BMD[101].Pw,vrs.BMD[101].Ph);
			Txt.SetTextFormat(Txt.UIbtnCap_TF);
			Txt.TF_spaceSize=7;
			
			// Draws the difficulty level into BMD[102] and sets the text format there, so spacing
			// and alignment are set again afterwards.
			DiffScroller();
			
			Txt.TF_spaceSize=5;
			Txt.TF_wordWrap=true;
			Txt.TF_linebreakPix=28;
			Txt.TF_align=1;
			
			// The three bonus groups are added, so 6, 25 and 20 show as 51 percent. An active gate
			// shows its stored GateDaBonus instead.
			int totDA=Msc.RndDecr(KeyDABonus[0])+Msc.RndDecr(KeyDABonus[1])+Msc.RndDecr(KeyDABonus[2]);
			if(Msc.RndDecr(GateIsActive)==1) {
				totDA=Msc.RndDecr(GateDaBonus);
			}
			Txt.RenderText("<fs24>total DA point bonus : "+totDA+"%",-1, 0,0, 500,40, true,false);
			vrs.BMD[101].DrawPix(0,0, 4,0,0,500,40, false); //DA point bonus
			
			Txt.RenderText("<fs24>"+KeyInfos[0],-1, 0,0, 600,160, true,false);
			vrs.BMD[101].DrawPix(0,80, 4,0,0,600,160, false); //for the opponent's deck race
			
			// Each block's alignment is set just before it renders: centred for the first two,
			// then left, then right for the last two.
			Txt.TF_align=0;
			Txt.RenderText("<fs24>"+KeyInfos[1],-1, 0,0, 500,280, true,false);
			vrs.BMD[101].DrawPix(620,80, 4,0,0,500,280, false); //ship, structure and action bonuses
			
			Txt.TF_align=2;
			Txt.RenderText("<fs24>"+KeyInfos[2],-1, 0,0, 500,280, true,false);
			vrs.BMD[101].DrawPix(1140,80, 4,0,0,500,280, false); //starter, merc and cost bonuses
			
			Txt.TF_align=2;
			Txt.RenderText("<fs24>"+KeyInfos[3],-1, 0,0, 450,160, true,false);
			vrs.BMD[101].DrawPix(0,400, 4,0,0,450,160, false); //gate key infos
			
			vrs.BMD[101].DrawToTxtr();
		}
		
		//gate opponent stuff screen
		if(SubScreen==7) {			
			vrs.BMD[101].ClearPixmap(0,0,vrs.BMD[101].Pw,vrs.BMD[101].Ph);			
			for(i=0;i<7;i++) {
				// Seven gate opponents in the same 190 pixel columns as the regular screen. An
				// undefeated one shows its current HP from GateOppHPs over the maximum from stat
				// index 6 of XprFnc.GateOppBaseStats.
				Crd.CrdRnd(0+(i*190),0, 180, Msc.RndDecr(GateOppIDs[i]), 26, vrs.BMD[101].Pmap);
				
				Txt.SetTextFormat(Txt.UIbtnCap_TF);
				Txt.TF_spaceSize=7;
				if(XprFnc.GateOppDefeated(i)) {
					Txt.RenderText("<fs24>DEFEATED",-1, 0,0, 180,37, true,false);
					vrs.BMD[101].DrawPix(0+(i*190), 213, 4,0,0,180,37, false);
				}
				else {
					int crrHP=Msc.RndDecr(GateOppHPs[i]);
					int maxHP=XprFnc.GateOppBaseStats(i,6);
					Txt.RenderText("<fs24>"+crrHP+"/"+maxHP+" HP",-1, 0,0, 180,37, true,false);
					vrs.BMD[101].DrawPix(0+(i*190), 213, 4,0,0,180,37, false);
				}
			}
			
			Txt.SetTextFormat(Txt.UIbtnCap_TF);
			Txt.TF_spaceSize=7;
			Txt.TF_align=2;
			Txt.RenderText("<fs24>"+Msc.RndDecr(GateAttemptsLeft)+" combat attempts left",-1, 0,0, 400,37, true,false);
			vrs.BMD[101].DrawPix(0,260, 4,0,0,400,37, false);
			
			vrs.BMD[101].DrawToTxtr();
		}
		
		//opponent infos for the gate ones
		if(SubScreen==8) {			
			vrs.BMD[101].ClearPixmap(0,0,vrs.BMD[101].Pw,vrs.BMD[101].Ph);			
			// Same layout as SubScreen 4, built from the gate opponent's card and
			// XprFnc.GenGateOppInfos. Its block heights of 190, 190, 400 and 90 are mirrored by
			// SubScrnData for SubScreen 8.
			Crd.CrdRnd(0,0, 180, Msc.RndDecr(GateOppIDs[OppID]), 26, vrs.BMD[101].Pmap);
			
			XprFnc.GenGateOppInfos(OppID);
			
			Txt.SetTextFormat(Txt.UIbtnCap_TF);
			Txt.TF_spaceSize=7;
			Txt.TF_wordWrap=true;
			
			Txt.RenderText(OppInfos[0],-1, 0,0, 900,190, true,false);
			vrs.BMD[101].DrawPix(0,190, 4,0,0,900,190, false);
			Txt.RenderText(OppInfos[1],-1, 0,0, 900,190, true,false);
			vrs.BMD[101].DrawPix(0,390, 4,0,0,900,190, false);
			Txt.RenderText(OppInfos[2],-1, 0,0, 900,400, true,false);
			vrs.BMD[101].DrawPix(920,0, 4,0,0,900,400, false);
			Txt.RenderText(OppInfos[3],-1, 0,0, 900,90, true,false);
			vrs.BMD[101].DrawPix(920,410, 4,0,0,900,90, false);
			
			vrs.BMD[101].DrawToTxtr();
		}
		
		//render the common main data elements between all the screens
		SubScrnData();
		
	}
	
	
	//---------- DIFFICULTY SCROLLER ------------------------------------------------------------------------
	public static void DiffScroller() {				
		// Clears the whole 256x64 bank and writes the current gate difficulty. SubScrnData for
		// SubScreen 6 shows the 256x58 cell at 672,791.
		vrs.BMD[102].ClearPixmap(0,0,vrs.BMD[102].Pw,vrs.BMD[102].Ph); //fully clear
		Txt.SetTextFormat(Txt.UIbtnCap_TF);
		Txt.TF_spaceSize=7;		
			
		Txt.RenderText("level "+Msc.RndDecr(GateCurrDiff),-1, 0,0, 256,40, true,false);
		vrs.BMD[102].DrawPix(0,13, 4,0,0,256,40, false);
		
		vrs.BMD[102].DrawToTxtr();
	}
	
	
	//---------- RETURN UPGRADE-SKILL INFO ------------------------------------------------------------------------
	private static String SkillInfos(int skill,boolean cost) {
		// Returns one of two texts for a skill: its description with the current level, or its
		// upgrade cost. The cost branch also sets CanUpgrade[skill] when the unspent points cover
		// XprFnc.SkillUpgrCost. Below the cap it never clears the flag, so the caller resets it
		// first.
		String itxt="";
		int lvl=Msc.RndDecr(DAskillLevels[skill]);
		if(cost) { //get upgrade cost
			if(lvl<SkillMaxLvls[skill]) {
				int daCost=XprFnc.SkillUpgrCost(skill,lvl);
				itxt="upgrade cost :\n"+daCost+" DA pts";
				if(Msc.RndDecr(UnspentDApts)>=daCost) {
					CanUpgrade[skill]=true;
				}
			}
			else {
				itxt="\nmax level!";
				CanUpgrade[skill]=false;
			}
		}
		else {
			switch(skill) { //get skill info
				case 0: itxt="Base HP\n+"+lvl+" HP"; break;
				case 1: itxt="Starting energy\n+"+lvl+" random energy"; break;
				case 2: itxt="Gate rerolls\n+"+lvl+" rerolls"; break;
				case 3: itxt="Duel count\n+"+lvl+" max duel attempts"; break;
				case 4: itxt="Base repair\n+"+lvl+" base repair"; break;
				case 5: itxt="Base resistance\n+"+lvl+" base resistance"; break;
				case 6: itxt="Base retaliation\n+"+lvl+" base retaliation"; break;
				// Mitigation is shown as 13 minus the level, except that level 0 shows 0: level 1
				// gives 12, and level 5, the cap in SkillMaxLvls, gives 8.
				case 7: itxt="Base mitigation\n";
					if(lvl==0) {itxt=itxt+"0 base mitigation";}
					else {itxt=itxt+(13-lvl)+" base mitigation";}
				break;
				case 8: itxt="Ship attack\n+"+lvl+" att for random ships"; break;
				case 9: itxt="Ship defense\n+"+lvl+" def for random ships"; break;
				case 10: itxt="Shields\n+"+lvl+" shields for random cards"; break;
				case 11: itxt="Reduced cost\n-"+lvl+" cost of random cards"; break;
			}	
		}
		
		return itxt;
	}
	
	
	//---------- RETURN KEY ROLL INFOS ------------------------------------------------------------------------
	private static void KeyRollInfos() {
		// Both arrays are replaced with fresh ones on every call, so the texts and bonuses always
		// describe the current GateKeyRolls.
		KeyInfos=new String[]{"","","",""};
		KeyDABonus=new String[]{Msc.RndEncr(0),Msc.RndEncr(0),Msc.RndEncr(0)};
		
		int i=0;int j=0;
		String ktxt="";
		int[] vals=new int[3];
		
		//DECK RACES, RACE BONUS (TOTAL!)
		vals=new int[]{Msc.RndDecr(GateKeyRolls[8]),Msc.RndDecr(GateKeyRolls[0]),Msc.RndDecr(GateKeyRolls[1])};
		for(i=0;i<3;i++) {
			if(i==0) {ktxt=ktxt+vrs.RaceNames[17];}
			else {ktxt=ktxt+vrs.RaceNames[i+8];}
			if(vals[i]==9) { //id9 is random deck races for opp
				ktxt=ktxt+" : random opponent deck race.\n";
			}
			else {
				ktxt=ktxt+" : opponents have "+vrs.RaceNames[vals[i]]+" decks\n";
			}
		}
		// Marks which races occur. Only 0 to 8 are counted, so random rolls never add to the
		// unique count.
		boolean[] rcs=new boolean[10];
		for(i=0;i<3;i++) {
			rcs[vals[i]]=true; 
		}	
		j=0;
		for(i=0;i<9;i++) {
			if(rcs[i]) {j++;} //number of unique races
		}
		// The bonus is (unique races - 1) * KeyBonus_race, with one or no unique races giving 0,
		// and each random roll adds KeyBonus_race more. Rolls 2, 5, 9 give 2 unique races, so 3,
		// plus 3 for the random one, making 6. Rolls 4, 4, 4 give 0, and rolls 9, 9, 9 give 9.
		if(j<=1) {j=0;} //full 0? must be a matching triplet
		else {j=(j-1)*KeyBonus_race;} //no negatives
		
		//each random deck race adds the race bonus as well
		for(i=0;i<3;i++) { 
			if(vals[i]==9) {
				j=j+KeyBonus_race;
			}
		}
		
		KeyDABonus[0]=Msc.RndEncr(j); //DA POINT BONUS
		ktxt=ktxt+"(+ "+j+"% DA pts)"; //total DA point bonus
		KeyInfos[0]=ktxt;
		
		//SHIPS
		for(i=0;i<3;i++) {
			// Key slots 2, 3 and 4 hold the ship, structure and action rolls.
			vals[i]=Msc.RndDecr(GateKeyRolls[i+2]);
		}
		ktxt=vrs.RaceNames[11]+" : ";
		
		// Each roll takes its percent from its own ten-entry group of KeyBonus: rolls 1, 4 and 9
		// give 8 + 7 + 10 = 25.
		j=KeyBonus[vals[0]]+KeyBonus[vals[1]+10]+KeyBonus[vals[2]+20]; //DA Point boosters
		KeyDABonus[1]=Msc.RndEncr(j);
		switch(vals[0]) { 
			case 0:	ktxt=ktxt+"+5 attack spread among the ships of each opponent"; break;
			case 1:	ktxt=ktxt+"+8 attack spread among the ships of each opponent"; break;
			case 2:	ktxt=ktxt+"+5 attack and +5 defense spread among the ships of each opponent"; break;
			case 3:	ktxt=ktxt+"+5 attack and +5 defense spread among the ships of each opponent"; break;
			case 4:	ktxt=ktxt+"+17 defense spread among the ships of each opponent"; break;
			case 5:	ktxt=ktxt+"+13 defense spread among the ships of each opponent"; break;
			case 6:	ktxt=ktxt+"+5 <ital>shields<ital> spread among the ships of each opponent"; break;
			case 7:	ktxt=ktxt+"+4 <ital>resistance<ital> spread among the ships of each opponent"; break;
			case 8:	ktxt=ktxt+"+4 <ital>strong VS<ital> your base spread among the ships of each opponent"; break;
			case 9:	ktxt=ktxt+"random ship stat boost or passive"; break;
		}
		// Each line ends with that roll's own share of the bonus, read from the same KeyBonus
		// entry that went into the sum.
		ktxt=ktxt+" (+"+KeyBonus[vals[0]]+"%)\n";
		
		//STRUCTURES
		ktxt=ktxt+vrs.RaceNames[12]+" : ";
		switch(vals[1]) { 
			case 0:	ktxt=ktxt+"+5 <ital>shields<ital> spread among the structures of each opponent"; break;
			case 1:	ktxt=ktxt+"+8 <ital>shields<ital> spread among the structures of each opponent"; break;
			case 2:	ktxt=ktxt+"+4 <ital>shields<ital> and 2x <ital>unwavering<ital> spread among the structures of each opponent"; break;
			case 3:	ktxt=ktxt+"3x <ital>unwavering<ital> spread among the structures of each opponent"; break;
			case 4:	ktxt=ktxt+"4x <ital>unwavering<ital> spread among the structures of each opponent"; break;
			case 5:	ktxt=ktxt+"on each opposing structure play, opponent's base is repaired for 3 HP"; break;
			case 6:	ktxt=ktxt+"on each opposing structure play, opponent's base gains 2 HP"; break;
			case 7:	ktxt=ktxt+"on each opposing structure play, one of your ships is dealt 2 damage"; break;
			case 8:	ktxt=ktxt+"on each opposing structure play, opponent's ships are repaired for 1 HP"; break;
			case 9:	ktxt=ktxt+"random structure stat boost, passive or combat boost"; break;
		}
		ktxt=ktxt+" (+"+KeyBonus[vals[1]+10]+"%)\n";
		
		//ACTIONS
		ktxt=ktxt+vrs.RaceNames[13]+" : ";
		switch(vals[2]) {
			case 0:	ktxt=ktxt+"on each opposing action play, opponent's base is repaired for 5 HP"; break;
			case 1:	ktxt=ktxt+"on each opposing action play, opponent's base gains 3 HP"; break;
			case 2:	ktxt=ktxt+"on each opposing action play, opponent's ships are repaired for 1 HP"; break;
			case 3:	ktxt=ktxt+"on each opposing action play, a random basic spawn is launched for opponent"; break;
			case 4:	ktxt=ktxt+"on each opposing action play, opponent's gains 1 random energy"; break;
			case 5:	ktxt=ktxt+"on each opposing action play, your base is dealt 3 damage"; break;
			case 6:	ktxt=ktxt+"on each opposing action play, your ships are dealt 1 damage"; break;
			case 7:	ktxt=ktxt+"on each opposing action play, the contents of one of your random ship slots is disabled"; break;
			case 8:	ktxt=ktxt+"on each opposing action play, one of your ships is dealt 5 damage"; break;
			case 9:	ktxt=ktxt+"random action combat boost"; break;
		}
		ktxt=ktxt+" (+"+KeyBonus[vals[2]+20]+"%)\n";
		KeyInfos[1]=ktxt;
		
		//STARTERS
		for(i=0;i<3;i++) {
			// Key slots 5, 6 and 7 hold the starter, merc and cost rolls, which use the KeyBonus
			// groups from 30, 40 and 50.
			vals[i]=Msc.RndDecr(GateKeyRolls[i+5]);
		}
		ktxt=vrs.RaceNames[14]+" : ";
		// Rolls 0, 0, 0 give 5 + 5 + 5 = 15.
		j=KeyBonus[vals[0]+30]+KeyBonus[vals[1]+40]+KeyBonus[vals[2]+50]; //DA Point boosters
		KeyDABonus[2]=Msc.RndEncr(j);
		
		//LEVEL 1
		switch(vals[0]) { 
			case 0:	ktxt=ktxt+"5 extra starting fighters across all opponents"; break;
			case 1:	ktxt=ktxt+"7 extra starting fighters across all opponents"; break;
			case 2:	ktxt=ktxt+"4 extra starting cruisers across all opponents"; break;
			case 3:	ktxt=ktxt+"5 extra starting cruisers across all opponents"; break;
			case 4:	ktxt=ktxt+"3 extra starting destroyers across all opponents"; break;
			case 5:	ktxt=ktxt+"4 extra starting destroyers across all opponents"; break;
			case 6:	ktxt=ktxt+"3 extra starting battleships across all opponents"; break;
			case 7:	ktxt=ktxt+"5 extra starting structures across all opponents"; break;
			case 8:	ktxt=ktxt+"7 extra starting structures across all opponents"; break;
			case 9:	ktxt=ktxt+"random ship or structure starters"; break;
		}	
		ktxt=ktxt+" (+"+KeyBonus[vals[0]+30]+"%)\n";
		
		//LEVEL 2
		ktxt=ktxt+vrs.RaceNames[15]+" : ";
		switch(vals[1]) { 
			case 0:	ktxt=ktxt+"7 small ships become mercs across all opponents"; break;
			case 1:	ktxt=ktxt+"10 small ships become mercs across all opponents"; break;
			case 2:	ktxt=ktxt+"5 medium ships become mercs across all opponents"; break;
			case 3:	ktxt=ktxt+"7 medium ships become mercs across all opponents"; break;
			case 4:	ktxt=ktxt+"4 large ships become mercs across all opponents"; break;
			case 5:	ktxt=ktxt+"5 large ships become mercs across all opponents"; break;
			case 6:	ktxt=ktxt+"5 ships become mercs across all opponents"; break;
			case 7:	ktxt=ktxt+"7 ships become mercs across all opponents"; break;
			case 8:	ktxt=ktxt+"9 ships become mercs across all opponents"; break;
			case 9:	ktxt=ktxt+"random ships become mercs across all opponents"; break;
		}
		ktxt=ktxt+" (+"+KeyBonus[vals[1]+40]+"%)\n";
		
		//LEVEL 3
		ktxt=ktxt+vrs.RaceNames[16]+" : ";
		switch(vals[2]) { 
			case 0:	ktxt=ktxt+"2 ships of each opponent have their cost lowered by 1"; break;
			case 1:	ktxt=ktxt+"3 ships of each opponent have their cost lowered by 1"; break;
			case 2:	ktxt=ktxt+"2 structures of each opponent have their cost lowered by 1"; break;
			case 3:	ktxt=ktxt+"3 structures of each opponent have their cost lowered by 1"; break;
			case 4:	ktxt=ktxt+"2 actions of each opponent have their cost lowered by 1"; break;
			case 5:	ktxt=ktxt+"3 actions of each opponent have their cost lowered by 1"; break;
			case 6:	ktxt=ktxt+"1 ship of each opponent gains the <ital>fast<ital> passive"; break;
			case 7:	ktxt=ktxt+"1 ship of each opponent gains the <ital>overpower<ital> passive"; break;
			case 8:	ktxt=ktxt+"1 ship of each opponent gains the <ital>restore 1<ital> passive"; break;
			case 9:	ktxt=ktxt+"random cost lowering for cards or passives for ships"; break;
		}
		ktxt=ktxt+" (+"+KeyBonus[vals[2]+50]+"%)\n";
		KeyInfos[2]=ktxt;
		
		
		//GATE KEY
		if(Msc.RndDecr(GateIsActive)==1) {
			ktxt="\nActivate the gate to enter the current hidden dimension.";
		}
		else {
			ktxt=Msc.RndDecr(GateReRolls)+" rerolls left. "+vrs.ClickTapCap+" any gate key to reroll it.\nActivate the gate to enter the hidden dimension.";
		}		
		KeyInfos[3]=ktxt;
	}
	
	
	//---------- PRE-RENDER MAIN REWARDS DATA ------------------------------------------------------------------------
	private static void SubScrnData() {
		// Lays out the screen from scratch for the current SubScreen: element indices restart at
		// 0, and every SimpleAdd fills UI.RElem[MaxID] before MaxID moves on. Where a button is
		// placed, the value returned by UI.DefaultUIelem is added to MaxID first, and the button
		// sprite follows at the new index. Source 100 is the static atlas from PreRnds, and source
		// 101 the content drawn by SubScrnPres.
		int i=0;
		MaxID=0;
		UI.ResetElements();
		FixBtnCount=0;
		
		//main menu
		if(SubScreen==0) {
			// Slots 0 to 3 are the left column (MENU, INFO, DA POINTS, REWARDS) and 4 to 7 the
			// right (DECKS, FLAGSHIP, MERCS, BOOSTS), in the order their captions sit in the
			// atlas.
			boolean[] btns={true,true,true,true, true,true,true,true};
			if(!GateUnlocked) { //DA points need the gate unlocked
				btns[2]=false; //special case
			}
			int ctr=0;
			// The sum of all 18 reward counts decides whether REWARDS appears. MOinits repeats the
			// same test, and the two must agree.
			for(i=0;i<18;i++) { //if no unclaimed rewards left, hide button
				ctr=ctr+Msc.RndDecr(Rewards[i]);
			}
			if(ctr==0) {btns[3]=false;}
			
			// FLAGSHIP needs player level 5, MERCS 16 and BOOSTS 18; MOinits applies the same
			// limits to the hover slots.
			ctr=Plr.Level();
			if(ctr<5) {btns[5]=false;} //5
			if(ctr<16) {btns[6]=false;} //16
			if(ctr<18) {btns[7]=false;} //18
						
			// Buttons stack upward from y 922 in 70 pixel steps. Right column button i reads its
			// caption at 992+248*i, the position of caption i+4, so i = 1 reads 1240, which is
			// FLAGSHIP.
			for(i=0;i<4;i++) {
				if(btns[i]) {
					MaxID+= UI.DefaultUIelem(2, 20, 922-(i*70), 264,58, MaxID, 0);
					UI.RElem[MaxID].SimpleAdd(28, 922-(i*70), 248,58, 1.0f, 6,100,248*i,324, 248,58);
					MaxID++;
				}
				if(btns[i+4]) {
					MaxID+= UI.DefaultUIelem(2, 1316, 922-(i*70), 264,58, MaxID, 0);
					UI.RElem[MaxID].SimpleAdd(1324, 922-(i*70), 248,58, 1.0f, 6,100,992+(248*i),324, 248,58);
					MaxID++;
				}
			}
			if(GateUnlocked) { //the gate image
				UI.RElem[MaxID].SimpleAdd(698,467, 204,68, 1.0f, 6,100, 0,190, 204,68);
				MaxID++;
			}
			
			// Areas without any completion draw their second and third icons at half opacity; the
			// first icon of each area always stays at full opacity.
			float[] opacs={1,1,1,1,1,1,1,1,1};
			for(i=0;i<9;i++) { //all the trimmy icon bits
				if(Msc.RndDecr(AreaCompls[i])==0) { //no completions
					opacs[i]=0.5f;
				}
				UI.RElem[MaxID].SimpleAdd(Ricons[i*6],Ricons[(i*6)+1], 84,64, 1.0f, 6,100, 210+(i*84),190, 84,64);
				MaxID++;
				UI.RElem[MaxID].SimpleAdd(Ricons[(i*6)+2],Ricons[(i*6)+3], 84,64, opacs[i], 6,100, 210+(i*84),190, 84,64);
				MaxID++;
				UI.RElem[MaxID].SimpleAdd(Ricons[(i*6)+4],Ricons[(i*6)+5], 84,64, opacs[i], 6,100, 210+(i*84),190, 84,64);
				MaxID++;
			}
			
			float kOP=1;
			for(i=0;i<9;i++) { //the gate keys, brighter with more completions
				// Key opacity is 0.2 plus 0.133 per completion, so 0.2, 0.333 and 0.466 for 0 to 2
				// completions. Three completions jump to 1 rather than the 0.599 the formula would
				// give.
				kOP=(Msc.RndDecr(AreaCompls[i])*0.133f)+0.2f;
				if(Msc.RndDecr(AreaCompls[i])==3) {kOP=1;}
				UI.RElem[MaxID].SimpleAdd(Gkeys[i*2],Gkeys[(i*2)+1], 84,84, kOP, 6,100, 982+(i*100),198, 84,84);
				MaxID++;
			}
		}
		
		//unclaimed rewards
		if(SubScreen==1) {						
			for(i=0;i<9;i++) { //for each area
				// A CHOOSE button (atlas 1630,0) appears beside a count only while that count is
				// above zero. MOinits still creates the hover slot for it but turns its glow off.
				if(Msc.RndDecr(Rewards[i*2])>0) { //has uncommons left to claim
					MaxID+= UI.DefaultUIelem(2, 318, 111+(i*90), 170,58, MaxID, 0);
					UI.RElem[MaxID].SimpleAdd(318,111+(i*90), 170,58, 1.0f, 6,100,1630,0, 170,58);
					MaxID++;
				}
				
				// Caption cells come from BMD[101]: the uncommon one at 226*i,0 and the elite one
				// at 226*i,64, with the area icon placed between them.
				UI.RElem[MaxID].SimpleAdd(509,111+(i*90), 226,58, 1.0f, 6,101,0+(i*226),0, 226,58);
				MaxID++;
				UI.RElem[MaxID].SimpleAdd(758,108+(i*90), 84,64, 1.0f, 6,100, 210+(i*84),190, 84,64);
				MaxID++;
				UI.RElem[MaxID].SimpleAdd(865,111+(i*90), 226,58, 1.0f, 6,101,0+(i*226),64, 226,58);
				MaxID++;
				
				if(Msc.RndDecr(Rewards[(i*2)+1])>0) { //has elites left to claim
					MaxID+= UI.DefaultUIelem(2, 1112, 111+(i*90), 170,58, MaxID, 0);
					UI.RElem[MaxID].SimpleAdd(1112,111+(i*90), 170,58, 1.0f, 6,100,1630,0, 170,58);
					MaxID++;
				}
			}
			
			//back btn
			MaxID+= UI.DefaultUIelem(2, 668, 922, 264,58, MaxID, 0);
			UI.RElem[MaxID].SimpleAdd(676, 922, 248,58, 1.0f, 6,100,1630,64, 248,58);
			MaxID++;
			
			//main title
			UI.RElem[MaxID].SimpleAdd(500, 22, 600,58, 1.0f, 6,101,0,128, 600,58);
			MaxID++;
		}
		
		//an individual reward screen
		if(SubScreen==2) {
			//back btn
			MaxID+= UI.DefaultUIelem(2, 668, 922, 264,58, MaxID, 0);
			UI.RElem[MaxID].SimpleAdd(676, 922, 248,58, 1.0f, 6,100,1630,64, 248,58);
			MaxID++;
			
			//main title
			UI.RElem[MaxID].SimpleAdd(500, 22, 600,58, 1.0f, 6,101,0,0, 600,58);
			MaxID++;
			
			//reward cards
			if(RewardCardCount!=0) {
				// CHOOSE buttons are left out when this reward count is already 0, but the cards
				// are still shown.
				boolean showChooseBtns=true;
				if(Msc.RndDecr(Rewards[RewardScreen])==0) {showChooseBtns=false;} //you got no more of these
				
				for(i=0;i<21;i++) {
					if(RewardIDs[i]>0) {
						// On screen, tiles are spread 200 pixels across and 270 down, wider than
						// the 190 spacing in BMD[101]. This leaves room for the CHOOSE button 190
						// pixels below each card.
						UI.RElem[MaxID].SimpleAdd((110+(i%7)*200),(106+((int)(Math.floor(i/7.0))*270)), 180,180, 1.0f, 6,101,(i%7)*190,70+((int)(Math.floor(i/7.0))*190), 180,180);
						MaxID++;
						if(showChooseBtns) {
							MaxID+= UI.DefaultUIelem(2, (115+(i%7)*200),(296+((int)(Math.floor(i/7.0))*270)), 170,58, MaxID, 0);
							UI.RElem[MaxID].SimpleAdd((115+(i%7)*200),(296+((int)(Math.floor(i/7.0))*270)), 170,58, 1.0f, 6,100,1630,0, 170,58);
							MaxID++;
						}
					}
				}
			}
			else { //no cards left to reward
				UI.RElem[MaxID].SimpleAdd(500, 322, 600,80, 1.0f, 6,101,0,64, 600,80);
				MaxID++;
			}			
		}
		
		//an individual regular map screen
		if(SubScreen==3) {
			// Screen positions of the five opponents: top, right, bottom, left and, for index 4,
			// the centre.
			int[] oppCrds={710,80, 1030,380, 710,680, 390,380, 710,380};
			
			//opp pics
			for(i=0;i<5;i++) {
				UI.RElem[MaxID].SimpleAdd(oppCrds[i*2],oppCrds[(i*2)+1], 180,180, 1.0f, 6,101,i*190,0, 180,180);
				MaxID++;
				
				//HP/defeated caption
				UI.RElem[MaxID].SimpleAdd(oppCrds[i*2],oppCrds[(i*2)+1]+165, 180,50, 1.0f, 6,101,i*190,200, 180,50);
				MaxID++;
				
				// MaxID-2 and MaxID-1 are the card and caption just added for the centre opponent.
				// They fade to 0.3 until opponents 0 to 3 of this area are all defeated.
				if(i==4) { //fade the last opp if not all others defeated
					if(!XprFnc.RegularOppDefeated(AreaID,0) || !XprFnc.RegularOppDefeated(AreaID,1) || !XprFnc.RegularOppDefeated(AreaID,2) || !XprFnc.RegularOppDefeated(AreaID,3)) {
						UI.RElem[MaxID-2].Opac=0.3f;
						UI.RElem[MaxID-1].Opac=0.3f;
					}
				}
			}
			
			//info btn
			MaxID+= UI.DefaultUIelem(2, 20, 922, 264,58, MaxID, 0);
			UI.RElem[MaxID].SimpleAdd(28, 922, 248,58, 1.0f, 6,100,248,324, 248,58);
			MaxID++;
			
			//rewards btn
			int ctr=0;
			// REWARDS (atlas 744,324) sits above INFO at y 852 only while some reward is
			// unclaimed.
			for(i=0;i<18;i++) { //if no unclaimed rewards left, hide button
				ctr=ctr+Msc.RndDecr(Rewards[i]);
			}
			
			if(ctr>0) {
				MaxID+= UI.DefaultUIelem(2, 20, 852, 264,58, MaxID, 0);
				UI.RElem[MaxID].SimpleAdd(28, 852, 248,58, 1.0f, 6,100,744,324, 248,58);
				MaxID++;
			}
			
			//others
			boolean[] btns={true,true,true,true};
			// The right column here reuses the main menu's DECKS to BOOSTS captions, with the same
			// level limits.
			ctr=Plr.Level();
			if(ctr<5) {btns[1]=false;} //5
			if(ctr<16) {btns[2]=false;} //16
			if(ctr<18) {btns[3]=false;} //18
			
			for(i=0;i<4;i++) {
				if(btns[i]) {
					MaxID+= UI.DefaultUIelem(2, 1316, 922-(i*70), 264,58, MaxID, 0);
					UI.RElem[MaxID].SimpleAdd(1324, 922-(i*70), 248,58, 1.0f, 6,100,992+(248*i),324, 248,58);
					MaxID++;
				}
			}
			
			//return btn
			MaxID+= UI.DefaultUIelem(2, 668, 922, 264,58, MaxID, 0);
			UI.RElem[MaxID].SimpleAdd(676, 922, 248,58, 1.0f, 6,100,1630,64, 248,58);
			MaxID++;
		}
		
		//opponent infos screen
		if(SubScreen==4) {
			//back drop - this is a black back opac
			UI.RElem[MaxID].SimpleAdd(300, 230, 1000,670, 0.6f*UI.Sett_DrkOpac, 3,100, 2030,2, 16,16);
			MaxID++;
			//opp pic
			UI.RElem[MaxID].SimpleAdd(710,40, 180,180, 1.0f, 6,101,0,0, 180,180);
			MaxID++;
			
			//info bits
			UI.RElem[MaxID].SimpleAdd(440,240, 720,160, 1.0f, 6,101,0,190, 900,200);
			// The info blocks are drawn at 0.8 scale (900x200 source to 720x160, and so on), so
			// RTrender takes its scaled draw path for them.
			MaxID++;
			UI.RElem[MaxID].SimpleAdd(440,410, 720,160, 1.0f, 6,101,0,420, 900,200);
			MaxID++;
			UI.RElem[MaxID].SimpleAdd(440,570, 720,232, 1.0f, 6,101,920,0, 900,290);
			MaxID++;
			UI.RElem[MaxID].SimpleAdd(440,790, 720,96, 1.0f, 6,101,920,320, 900,120);
			MaxID++;
			
			//back btn
			MaxID+= UI.DefaultUIelem(2, 518, 922, 264,58, MaxID, 0);
			UI.RElem[MaxID].SimpleAdd(526, 922, 248,58, 1.0f, 6,100,1630,64, 248,58);
			MaxID++;
			//battle btn
			MaxID+= UI.DefaultUIelem(2, 818, 922, 264,58, MaxID, 0);
			// BATTLE is a 170 wide caption, so its sprite sits at x 865, 47 pixels inside the
			// button that starts at 818.
			UI.RElem[MaxID].SimpleAdd(865, 922, 170,58, 1.0f, 6,100,1810,0, 170,58);
			MaxID++;
			
			//others
			boolean[] btns={true,true,true,true};
			int ctr=Plr.Level();
			if(ctr<5) {btns[1]=false;} //5
			if(ctr<16) {btns[2]=false;} //16
			if(ctr<18) {btns[3]=false;} //18
						
			for(i=0;i<4;i++) {
				if(btns[i]) {
					MaxID+= UI.DefaultUIelem(2, 1316, 922-(i*70), 264,58, MaxID, 0);
					UI.RElem[MaxID].SimpleAdd(1324, 922-(i*70), 248,58, 1.0f, 6,100,992+(248*i),324, 248,58);
					MaxID++;
				}
			}
		}
		
		//dimensional affinity skills
		if(SubScreen==5) {
			//back btn
			MaxID+= UI.DefaultUIelem(2, 668, 922, 264,58, MaxID, 0);
			UI.RElem[MaxID].SimpleAdd(676, 922, 248,58, 1.0f, 6,100,1630,64, 248,58);
			MaxID++;
			
			//top info
			UI.RElem[MaxID].SimpleAdd(350, 22, 900,58, 1.0f, 6,101,0,0, 900,58);
			MaxID++;
			
			//the 12 different skills and upgrade btns
			for(i=0;i<12;i++) {
				// Each 270x200 source tile covers both the skill text and its cost text, 100
				// pixels each. Rows are 240 apart in BMD[101] but 280 apart on screen, which fits
				// the UPGRADE button at 272+row*280.
				UI.RElem[MaxID].SimpleAdd(215+(i%4)*300,100+((int)(Math.floor(i*0.25))*280), 270,200, 1.0f, 6,101,(i%4)*300,64+((int)(Math.floor(i*0.25))*240), 270,200);
				MaxID++;
				if(CanUpgrade[i]) {
					MaxID+= UI.DefaultUIelem(2, 218+(i%4)*300,272+((int)(Math.floor(i*0.25))*280), 264,58, MaxID, 0);
					UI.RElem[MaxID].SimpleAdd(226+(i%4)*300,272+((int)(Math.floor(i*0.25))*280), 248,58, 1.0f, 6,100,0,388, 248,58);
					MaxID++;
				}
			}
		}
		
		//key roll screen
		if(SubScreen==6) {
			// Same two columns as the main menu, except that DA POINTS (slot 2) is never hidden
			// here.
			boolean[] btns={true,true,true,true, true,true,true,true};
			int ctr=0;
			for(i=0;i<18;i++) { //if no unclaimed rewards left, hide button
				ctr=ctr+Msc.RndDecr(Rewards[i]);
			}
			if(ctr==0) {btns[3]=false;}
			
			ctr=Plr.Level();
			if(ctr<5) {btns[5]=false;} //5
			if(ctr<16) {btns[6]=false;} //16
			if(ctr<18) {btns[7]=false;} //18
						
			for(i=0;i<4;i++) {
				if(btns[i]) {
					MaxID+= UI.DefaultUIelem(2, 20, 922-(i*70), 264,58, MaxID, 0);
					UI.RElem[MaxID].SimpleAdd(28, 922-(i*70), 248,58, 1.0f, 6,100,248*i,324, 248,58);
					MaxID++;
				}
				if(btns[i+4]) {
					MaxID+= UI.DefaultUIelem(2, 1316, 922-(i*70), 264,58, MaxID, 0);
					UI.RElem[MaxID].SimpleAdd(1324, 922-(i*70), 248,58, 1.0f, 6,100,992+(248*i),324, 248,58);
					MaxID++;
				}
			}
			
			//back btn
			MaxID+= UI.DefaultUIelem(2, 668, 922, 264,58, MaxID, 0);
			UI.RElem[MaxID].SimpleAdd(676, 922, 248,58, 1.0f, 6,100,1630,64, 248,58);
			MaxID++;
			
			//the gate image
			UI.RElem[MaxID].SimpleAdd(698,467, 204,68, 1.0f, 6,100, 0,190, 204,68);
			MaxID++;
			
			// Reroll buttons appear only while the gate is not active.
			if(Msc.RndDecr(GateIsActive)==0) { //REROLL FOR GATE BTNS
				MaxID+= UI.DefaultUIelem(11, 538,791, 524,58, MaxID, 1); //has override sprite 
				
				for(i=0;i<2;i++) { //the re-roll btns
					UI.RElem[MaxID].SimpleAdd(538+(i*404),791, 120,58, 1.0f, 6,100, 1888,124-(i*60), 120,58);
					MaxID++;
				}
			}
			// BMD[102] holds the difficulty level and is added either way. The element after it
			// shows the DA total line from 0,0 of BMD[101].
			UI.RElem[MaxID].SimpleAdd(672,791, 256,58, 1.0f, 6,102, 0,0, 256,58);
			MaxID++;
			
			//-----
			//DIFFICULTY SCROLLER STUFF
			UI.RElem[MaxID].SimpleAdd(550,850, 500,40, 1.0f, 6,101,0,0, 500,40); //main part
			MaxID++;
			
			//-----
			//KEY ROLL BOXES
			UI.RElem[MaxID].SimpleAdd(1130,5, 450,160, 1.0f, 6,101,0,400, 450,160); //gate key infos top
			MaxID++;
			// Key roll blocks are cut from where SubScrnPres drew them: deck races at 0,80,
			// ship/structure/action at 620,80, starter/merc/cost at 1140,80, and the gate status
			// at 0,400.
			UI.RElem[MaxID].SimpleAdd(500,50, 600,160, 1.0f, 6,101,0,80, 600,160); //for the opponent's deck race
			MaxID++;
			UI.RElem[MaxID].SimpleAdd(1090,420, 500,280, 1.0f, 6,101,620,80, 500,280); //ship, structure and action bonuses
			MaxID++;
			UI.RElem[MaxID].SimpleAdd(10,420, 500,280, 1.0f, 6,101,1140,80, 500,280); //starter, merc and cost bonuses
			MaxID++;
		}
		
		//opponent infos gate screen
		if(SubScreen==7) {
			// Seven positions: six around the centre, then the centre itself for index 6.
			int[] oppCrds={710,80, 1030,230, 1030,530, 710,680, 390,530, 390,230, 710,380};
			
			//opp pics
			for(i=0;i<7;i++) {
				UI.RElem[MaxID].SimpleAdd(oppCrds[i*2],oppCrds[(i*2)+1], 180,180, 1.0f, 6,101,i*190,0, 180,180);
				MaxID++;
				
				//HP/defeated caption
				UI.RElem[MaxID].SimpleAdd(oppCrds[i*2],oppCrds[(i*2)+1]+165, 180,50, 1.0f, 6,101,i*190,200, 180,50);
				MaxID++;
				
				// The centre opponent fades to 0.3 while any of gate opponents 0 to 5 is
				// undefeated. One undefeated opponent is enough, hence the break.
				if(i==6) { //fade the last opp if not all others defeated
					for(int j=0;j<6;j++) {
						if(!XprFnc.GateOppDefeated(j)) {
							UI.RElem[MaxID-2].Opac=0.3f;
							UI.RElem[MaxID-1].Opac=0.3f;
							break;
						}
					}
				}
			}
			
			//info btn
			MaxID+= UI.DefaultUIelem(2, 20, 922, 264,58, MaxID, 0);
			UI.RElem[MaxID].SimpleAdd(28, 922, 248,58, 1.0f, 6,100,248,324, 248,58);
			MaxID++;
			
			//DA points btn
			MaxID+= UI.DefaultUIelem(2, 20, 852, 264,58, MaxID, 0);
			UI.RElem[MaxID].SimpleAdd(28, 852, 248,58, 1.0f, 6,100,496,324, 248,58);
			MaxID++;
			
			//forfeit btn
			MaxID+= UI.DefaultUIelem(2, 1316, 922, 264,58, MaxID, 0);
			UI.RElem[MaxID].SimpleAdd(1324, 922, 248,58, 1.0f, 6,100,248,388, 248,58);
			MaxID++;
			
			//return btn
			MaxID+= UI.DefaultUIelem(2, 668, 922, 264,58, MaxID, 0);
			UI.RElem[MaxID].SimpleAdd(676, 922, 248,58, 1.0f, 6,100,1630,64, 248,58);
			MaxID++;
			
			//attempts left
			UI.RElem[MaxID].SimpleAdd(1180, 880, 400,37, 1.0f, 6,101,0,260, 400,37);
			MaxID++;
			
			//all opps defeated - show the area complete dialog
			if(Msc.RndDecr(GateDefeatedOpps)>=127) { //7 bits filled
				// 127 has its seven low bits set, one per gate opponent, so any value at or above
				// it opens the area complete dialog.
				Dia.PreRndDia(Dia.XprAreaComplete);
			}
		}
		
		//opponent infos screen in gate
		if(SubScreen==8) {
			//back drop - this is a black back opac
			UI.RElem[MaxID].SimpleAdd(300, 230, 1000,670, 0.6f*UI.Sett_DrkOpac, 3,100, 2030,2, 16,16);
			// Same panel as SubScreen 4, with block heights of 180, 180, 400 and 90 scaled by 0.8.
			MaxID++;
			//opp pic
			UI.RElem[MaxID].SimpleAdd(710,40, 180,180, 1.0f, 6,101,0,0, 180,180);
			MaxID++;
			
			//info bits
			UI.RElem[MaxID].SimpleAdd(440,240, 720,144, 1.0f, 6,101,0,190, 900,180);
			MaxID++;
			UI.RElem[MaxID].SimpleAdd(440,380, 720,144, 1.0f, 6,101,0,390, 900,180);
			MaxID++;
			UI.RElem[MaxID].SimpleAdd(440,520, 720,320, 1.0f, 6,101,920,0, 900,400);
			MaxID++;
			UI.RElem[MaxID].SimpleAdd(440,825, 720,72, 1.0f, 6,101,920,410, 900,90);
			MaxID++;
			
			//back btn
			MaxID+= UI.DefaultUIelem(2, 518, 922, 264,58, MaxID, 0);
			UI.RElem[MaxID].SimpleAdd(526, 922, 248,58, 1.0f, 6,100,1630,64, 248,58);
			MaxID++;
			//battle btn
			MaxID+= UI.DefaultUIelem(2, 818, 922, 264,58, MaxID, 0);
			UI.RElem[MaxID].SimpleAdd(865, 922, 170,58, 1.0f, 6,100,1810,0, 170,58);
			MaxID++;
		}
	}
	
	
	//---------- BUTTON MOPs ------------------------------------------------------------------------
	public static void MOinits() {
		// Sets up the clickable slots in UI.IElem for the current SubScreen. Each SimpleAdd
		// receives a position and size, a mouse-over id compared with vrs.MouseOver, and either a
		// glow index (MaxID+i) or -1 for no glow. Glow indices follow all SubScrnData elements, so
		// this must run right after SubScrnData. Slots exist even for hidden buttons, with HasMO
		// cleared, which keeps slot numbers fixed.
		int i=0;
		FixBtnCount=0;
		
		//main menu
		if(SubScreen==0) {			
			// 36 slots: eight menu buttons, the gate image and 27 area icons.
			FixBtnCount=36;
			
			//left side btns
			for(i=0;i<4;i++) {
				// Mouse-over ids run 1 to 4 on the left and 5 to 8 on the right. Each glow is
				// 308x102 and starts 22 pixels up and left of its button.
				UI.IElem[i].SimpleAdd(20, 922-(i*70), 264,58, 1+i, MaxID+i, -2, 900-(i*70), 308,102, UI.Sett_GlwOpac*0.5f, 9,3, 320,84, 154,51);
			}
			MaxID+=4;
			//right side btns
			for(i=0;i<4;i++) {
				UI.IElem[i+4].SimpleAdd(1316, 922-(i*70), 264,58, 5+i, MaxID+i, 1294, 900-(i*70), 308,102, UI.Sett_GlwOpac*0.5f, 9,3, 320,84, 154,51);
			}
			MaxID+=4;
			
			//the gate image
			UI.IElem[8].SimpleAdd(698,467, 204,68, 9, -1, 0,0,0,0, 0f, 0,-1, 0,0,0,0);
			
			//all the trimmy icon bits
			for(i=0;i<27;i++) {
				// Icon n gets mouse-over id 20+n, and its glow uses its area's icon slice,
				// 210+(n/3)*84, one row lower at y 254.
				UI.IElem[i+9].SimpleAdd(Ricons[i*2],Ricons[(i*2)+1], 84,64, 20+i, MaxID+i, Ricons[i*2],Ricons[(i*2)+1], 84,64, 0.75f, 9,100, 210+((int)(Math.floor(i/3.0))*84),254, 84,64);
			}
			MaxID+=27;
			
			// When the gate is locked, both the DA POINTS slot and the gate image stop reacting,
			// matching the hidden DA POINTS button.
			if(!GateUnlocked) {
				UI.IElem[2].HasMO=false; //the special case
				UI.IElem[8].HasMO=false; //the gate image
			}
			
			int ctr=0;
			for(i=0;i<18;i++) { //if no unclaimed rewards left, hide button
				ctr=ctr+Msc.RndDecr(Rewards[i]);
			}
			// REWARDS is slot 3 on this screen.
			if(ctr==0) {UI.IElem[3].HasMO=false;}
			
			ctr=Plr.Level();
			if(ctr<5) {UI.IElem[5].HasMO=false;} //5
			if(ctr<16) {UI.IElem[6].HasMO=false;} //16
			if(ctr<18) {UI.IElem[7].HasMO=false;} //18
		}
		
		//unclaimed rewards
		if(SubScreen==1) {
			// 19 slots: BACK, plus an uncommon and an elite button for each of nine areas.
			FixBtnCount=19;
			
			//back btn
			UI.IElem[0].SimpleAdd(668, 922, 264,58, 1, MaxID, 646, 900, 308,102, UI.Sett_GlwOpac*0.5f, 9,3, 320,84, 154,51);
			MaxID++;
			
			//rewards buttons
			for(i=0;i<9;i++) {
				// Area i uses slots 2i+1 (uncommon, id 10+2i) and 2i+2 (elite, id 11+2i). Their
				// glows are MaxID+i and MaxID+i+9, so MaxID moves by 18 afterwards.
				UI.IElem[(i*2)+1].SimpleAdd(318, 111+(i*90), 170,58, 10+(i*2), MaxID+i, 296, 89+(i*90), 214,104, UI.Sett_GlwOpac*0.5f, 9,3, 208,84, 107,51);
				UI.IElem[(i*2)+2].SimpleAdd(1112, 111+(i*90), 170,58, 11+(i*2), MaxID+i+9, 1090, 89+(i*90), 214,104, UI.Sett_GlwOpac*0.5f, 9,3, 208,84, 107,51);
				
				if(Msc.RndDecr(Rewards[i*2])==0) {UI.IElem[(i*2)+1].HasMO=false;}
				if(Msc.RndDecr(Rewards[(i*2)+1])==0) {UI.IElem[(i*2)+2].HasMO=false;}
			}
			MaxID+=18;
		}
		
		//an individual reward screen
		if(SubScreen==2) {
			// 43 slots: BACK, 21 CHOOSE buttons (ids 10 to 30) and 21 card tiles (ids 40 to 60)
			// without glow.
			FixBtnCount=43;
			
			//back btn
			UI.IElem[0].SimpleAdd(668, 922, 264,58, 1, MaxID, 646, 900, 308,102, UI.Sett_GlwOpac*0.5f, 9,3, 320,84, 154,51);
			MaxID++;
			
			//choose/rewards buttons
			boolean showChooseBtns=true;
			if(Msc.RndDecr(Rewards[RewardScreen])==0) {showChooseBtns=false;} //you got no more of these
			for(i=0;i<21;i++) {
				UI.IElem[i+1].SimpleAdd((115+(i%7)*200),(296+((int)(Math.floor(i/7.0))*270)), 170,58, 10+i, MaxID+i, (93+(i%7)*200),(274+((int)(Math.floor(i/7.0))*270)), 214,104, UI.Sett_GlwOpac*0.5f, 9,3, 208,84, 107,51);
				
				// A CHOOSE slot reacts only when its tile holds a card and this reward count is
				// above zero; an empty tile also turns off its card slot.
				if(!showChooseBtns || RewardIDs[i]<1) {UI.IElem[i+1].HasMO=false;}
				
				UI.IElem[i+22].SimpleAdd((110+(i%7)*200),(106+((int)(Math.floor(i/7.0))*270)), 180,180, 40+i, -1, 0,0,0,0, 0f, 0,0, 0,0,0,0);
				
				if(RewardIDs[i]<1) {UI.IElem[i+22].HasMO=false;}
			}
			MaxID+=21;
		}
		
		//an individual regular map screen
		if(SubScreen==3) {
			// 12 slots: INFO and REWARDS (ids 1 and 2), four right column buttons (5 to 8), RETURN
			// (9) and the five opponents (10 to 14).
			FixBtnCount=12;			
			
			//left side btns
			for(i=0;i<2;i++) {
				UI.IElem[i].SimpleAdd(20, 922-(i*70), 264,58, 1+i, MaxID+i, -2, 900-(i*70), 308,102, UI.Sett_GlwOpac*0.5f, 9,3, 320,84, 154,51);
			}
			MaxID+=2;
			
			//right side btns
			for(i=0;i<4;i++) {
				UI.IElem[i+2].SimpleAdd(1316, 922-(i*70), 264,58, 5+i, MaxID+i, 1294, 900-(i*70), 308,102, UI.Sett_GlwOpac*0.5f, 9,3, 320,84, 154,51);
			}
			MaxID+=4;
			
			//return btn
			UI.IElem[6].SimpleAdd(668, 922, 264,58, 9, MaxID, 646, 900, 308,102, UI.Sett_GlwOpac*0.5f, 9,3, 320,84, 154,51);
			MaxID++;
			
			int[] oppCrds={710,80, 1030,380, 710,680, 390,380, 710,380};
			//all the opps pics
			for(i=0;i<5;i++) {
				UI.IElem[i+7].SimpleAdd(oppCrds[i*2],oppCrds[(i*2)+1], 180,180, 10+i, -1, 0,0,0,0, 0f, 0,-1, 0,0,0,0);
			}
			
			int ctr=0;
			for(i=0;i<18;i++) { //if no unclaimed rewards left, hide button
				ctr=ctr+Msc.RndDecr(Rewards[i]);
			}
			// REWARDS is slot 1 here, so an empty reward total disables it, matching SubScrnData,
			// which leaves it out.
			if(ctr==0) {UI.IElem[1].HasMO=false;}
			
			ctr=Plr.Level();
			if(ctr<5) {UI.IElem[3].HasMO=false;} //5
			if(ctr<16) {UI.IElem[4].HasMO=false;} //16
			if(ctr<18) {UI.IElem[5].HasMO=false;} //18
		}
		
		//an individual regular opp screen
		if(SubScreen==4) {
			// Seven slots: BACK and BATTLE (ids 1 and 2), the right column (5 to 8) and the
			// opponent picture (10).
			FixBtnCount=7;
			
			//back and battle btns
			for(i=0;i<2;i++) {
				UI.IElem[i].SimpleAdd(518+(i*300), 922, 264,58, 1+i, MaxID+i, 496+(i*300), 900, 308,102, UI.Sett_GlwOpac*0.5f, 9,3, 320,84, 154,51);
			}
			MaxID+=2;
			
			//right side btns
			for(i=0;i<4;i++) {
				UI.IElem[i+2].SimpleAdd(1316, 922-(i*70), 264,58, 5+i, MaxID+i, 1294, 900-(i*70), 308,102, UI.Sett_GlwOpac*0.5f, 9,3, 320,84, 154,51);
			}
			MaxID+=4;
			
			int ctr=Plr.Level();
			if(ctr<5) {UI.IElem[3].HasMO=false;} //5
			if(ctr<16) {UI.IElem[4].HasMO=false;} //16
			if(ctr<18) {UI.IElem[5].HasMO=false;} //18
			
			//pic
			UI.IElem[6].SimpleAdd(710,40, 180,180, 10, -1, 0,0,0,0, 0f, 0,-1, 0,0,0,0);			
		}
		
		//da points skills
		if(SubScreen==5) {
			// Thirteen slots: BACK and one UPGRADE per skill with id 10+i, active only where
			// SubScrnPres set CanUpgrade.
			FixBtnCount=13;
			
			//back btn
			UI.IElem[0].SimpleAdd(668, 922, 264,58, 1, MaxID, 646, 900, 308,102, UI.Sett_GlwOpac*0.5f, 9,3, 320,84, 154,51);
			MaxID++;
			
			//upgrade btns
			for(i=0;i<12;i++) {
				UI.IElem[i+1].SimpleAdd(218+(i%4)*300,272+((int)(Math.floor(i*0.25))*280), 264,58, 10+i, MaxID+i, 196+(i%4)*300,250+((int)(Math.floor(i*0.25))*280), 308,102, UI.Sett_GlwOpac*0.5f, 9,3, 320,84, 154,51);
				
				if(!CanUpgrade[i]) {UI.IElem[i+1].HasMO=false;}
			}
			MaxID+=12;
		}
		
		//key roll screen
		if(SubScreen==6) {
			FixBtnCount=20;
			
			//left side btns
			for(i=0;i<4;i++) {
				UI.IElem[i].SimpleAdd(20, 922-(i*70), 264,58, 1+i, MaxID+i, -2, 900-(i*70), 308,102, UI.Sett_GlwOpac*0.5f, 9,3, 320,84, 154,51);
			}
			MaxID+=4;
			//right side btns
			for(i=0;i<4;i++) {
				UI.IElem[i+4].SimpleAdd(1316, 922-(i*70), 264,58, 5+i, MaxID+i, 1294, 900-(i*70), 308,102, UI.Sett_GlwOpac*0.5f, 9,3, 320,84, 154,51);
			}
			MaxID+=4;
			
			//the gate image
			UI.IElem[8].SimpleAdd(698,467, 204,68, 9, -1, 0,0,0,0, 0f, 0,-1, 0,0,0,0);
			
			//back btn
			UI.IElem[9].SimpleAdd(668, 922, 264,58, 10, MaxID, 646, 900, 308,102, UI.Sett_GlwOpac*0.5f, 9,3, 320,84, 154,51);
			MaxID++;
			
			//re-roll for gate btns
			for(i=0;i<2;i++) {
				// The two reroll buttons use ids 11 and 12 with a narrower 164x102 glow.
				UI.IElem[10+i].SimpleAdd(538+(i*404),791, 120,58, 11+i, MaxID+i, 516+(i*404),769, 164,102, UI.Sett_GlwOpac*0.5f, 9,3, 328,214, 82,51);
			}
			MaxID+=2;
			
			//gate keys
			for(i=0;i<9;i++) {
				// Gate keys take slots 12 to 20, with ids 20 to 28 and no glow.
				UI.IElem[12+i].SimpleAdd(Gkeys[i*2],Gkeys[(i*2)+1], 84,84, 20+i, -1, 0,0,0,0, 0f, 0,-1, 0,0,0,0);
			}
			
			//others
			int ctr=0;
			for(i=0;i<18;i++) { //if no unclaimed rewards left, hide button
				ctr=ctr+Msc.RndDecr(Rewards[i]);
			}
			if(ctr==0) {UI.IElem[3].HasMO=false;}
			
			ctr=Plr.Level();
			if(ctr<5) {UI.IElem[5].HasMO=false;} //5
			if(ctr<16) {UI.IElem[6].HasMO=false;} //16
			if(ctr<18) {UI.IElem[7].HasMO=false;} //18
			
			//if gate active, don't allow rerolls
			if(Msc.RndDecr(GateIsActive)==1) {
				// Slots 10 onward are the two rerolls and the keys; all of them stop reacting
				// while the gate is active.
				for(i=0;i<11;i++) {
					UI.IElem[10+i].HasMO=false;
				}
			}
		}
		
		//opponent infos screen for gate
		if(SubScreen==7) {
			// Bottom row: INFO at x 20, RETURN at 668 and FORFEIT at 1316 (ids 1 to 3), then DA
			// POINTS at y 852 with id 4.
			FixBtnCount=11;			
			
			//bottom btns
			for(i=0;i<3;i++) {
				UI.IElem[i].SimpleAdd(20+(i*648), 922, 264,58, 1+i, MaxID+i, -2+(i*648), 900, 308,102, UI.Sett_GlwOpac*0.5f, 9,3, 320,84, 154,51);
			}
			MaxID+=3;
			UI.IElem[3].SimpleAdd(20, 852, 264,58, 4, MaxID, -2, 830, 308,102, UI.Sett_GlwOpac*0.5f, 9,3, 320,84, 154,51);
			MaxID+=3;
			
			int[] oppCrds={710,80, 1030,230, 1030,530, 710,680, 390,530, 390,230, 710,380};
			//all the opps pics
			for(i=0;i<7;i++) {
				// The seven opponents take slots 4 to 10 with ids 10 to 16.
				UI.IElem[i+4].SimpleAdd(oppCrds[i*2],oppCrds[(i*2)+1], 180,180, 10+i, -1, 0,0,0,0, 0f, 0,-1, 0,0,0,0);
			}
		}
		
		//opponent infos gate screen
		if(SubScreen==8) {
			// Three slots: BACK and BATTLE (ids 1 and 2) and the opponent picture (id 10).
			FixBtnCount=3;
			
			//back and battle btns
			for(i=0;i<2;i++) {
				UI.IElem[i].SimpleAdd(518+(i*300), 922, 264,58, 1+i, MaxID+i, 496+(i*300), 900, 308,102, UI.Sett_GlwOpac*0.5f, 9,3, 320,84, 154,51);
			}
			MaxID+=2;
			
			//pic
			UI.IElem[2].SimpleAdd(710,40, 180,180, 10, -1, 0,0,0,0, 0f, 0,-1, 0,0,0,0);	
		}
		
		// Every glow starts hidden; RTinputs decides each frame which one to show.
		for(i=0;i<FixBtnCount;i++) {
			if(UI.IElem[i].GWid>=0) { UI.RElem[UI.IElem[i].GWid].Render=false; }
		}
	}
	
	
	//---------- INPUT ------------------------------------------------------------------------
	public static void RTinputs() {
		// Runs each frame. First it hides every glow listed by the first FixBtnCount slots. Then
		// it shows the glow of the first slot that is active, has HasMO set, has a glow, and has
		// an MOid equal to vrs.MouseOver. The break leaves at most one glow visible.
		int i=0;
		for(i=0;i<FixBtnCount;i++) { //hide UI mouse overs
			if(UI.IElem[i].GWid>=0) { UI.RElem[UI.IElem[i].GWid].Render=false; }
		}
		
		//mO UI
		for(i=0;i<FixBtnCount;i++) {
			if(UI.IElem[i].Active) { if(UI.IElem[i].HasMO) { if(vrs.MouseOver==UI.IElem[i].MOid) { if(UI.IElem[i].GWid>=0) {
				UI.RElem[UI.IElem[i].GWid].Render=true; break;
			} } } } //overlay
		}
	}
	
	public static void RTrender(SpriteBatch batch) {
		// Draws a frame in order: the animated background on SubScreen 0 and 6, then every active,
		// rendered element among UI.RElem 0 to 399, grouped by layer and source. Key overlays
		// follow on SubScreen 6, then dialog elements and glows, and popups last. Screen y is
		// flipped against a height of 1000.
		int i=0; int j=0; int k=0;
		
		// BACKGROUND
		if(SubScreen==0 || SubScreen==6) { //for main menu/key roll screen
			// One full turn per 128000 units of vrs.AnimTimer; the four layers below spin at 1, 2,
			// 4 and 6 times that speed.
			float rot=(float)(((vrs.AnimTimer%128000.0)/128000.0)*360);
			
			batch.setColor(1,1,1, 0.035f);
			// Each layer's origin is half its size, and its corner is placed so the centre stays
			// at 800,500. The outer layer is faint (0.035) and the inner three use 0.14.
			batch.draw(vrs.BMD[0].Txtr, 620,320, 180,180, 360,360,  1,1, -rot, 1756,880,288,288, false,false);
			
			batch.setColor(1,1,1, 0.14f);
			batch.draw(vrs.BMD[0].Txtr, 656,356, 144,144, 288,288,  1,1, -rot*2, 1756,880,288,288, false,false);
			batch.draw(vrs.BMD[0].Txtr, 700,400, 100,100, 200,200,  1,1, -rot*4, 1756,880,288,288, false,false);
			batch.draw(vrs.BMD[0].Txtr, 728,428, 72,72,   144,144,  1,1, -rot*6, 1756,880,288,288, false,false);
			
			float alpha=1.0f;
			// Every 2000 units the swirl moves to the next area, cycling 0 to 8 over 18000. Alpha
			// rises from 0 to 1 over the first 1000 units and falls back over the next 1000. Scale
			// shrinks from 1.5 to 0.25, so at 1000 units it is 0.875 and the icon is 157.5 pixels
			// wide at full alpha.
			i=(int)Math.floor((vrs.AnimTimer%18000.0)/2000.0);
			
			if(vrs.AnimTimer%2000.0<1000.0) {
				alpha=(float)(vrs.AnimTimer%2000.0)/1000.0f;
			}
			else {
				alpha=2-(float)((vrs.AnimTimer%2000.0)/1000.0);
			}
			float scale=1.5f-(float)((1.25*(vrs.AnimTimer%2000.0))/2000.0);
			float size=scale*180;
			
			// SwirlRot restarts at 1 for a new icon and then grows 5 percent per call, so the spin
			// speeds up with each frame drawn. The angle adds 75 plus 40 per area index.
			if(LastSwirl!=i) {
				LastSwirl=i;
				SwirlRot=1;
			}
			else {
				SwirlRot*=1.05f;
			}
			rot=(SwirlRot*5)+75+(40*i);
			
			// Only areas with all three completions are drawn. The source cell i*180 is race icon
			// i, or the gate icon when i is 8.
			if(Msc.RndDecr(AreaCompls[i])==3) {
				batch.setColor(1,1,1, alpha*0.95f);
				batch.draw(vrs.BMD[100].Txtr, 800-(size*0.5f),500-(size*0.5f), size*0.5f,size*0.5f, size,size, 1,1, -rot, i*180,0,180,180, false,false);
			}
		}
		
		
		//do regular RElems (up to Dia start) up to the popups
		float CurrOpac=1;
		if(batch.getColor().a!=1.0f) {batch.setColor(1,1,1, 1);} //make sure opacity is 1
		
		boolean found=false;
		int x=0; int y=0; int w=0; int h=0; int srcX=0; int srcY=0; int srcW=0; int srcH=0;
		
		//layer sort (drawing order)
		int lCtr=0;
		// Distinct layer values are collected here. Unused slots hold 51, so after sorting the
		// collected layers come first; this holds while layers stay below 51 and number at most
		// 50.
		int[] lays=new int[50];
		for(i=0;i<50;i++) {
			lays[i]=51;
		}
		
		//source sort (switching bmds)
		int sCtr=0;
		// Distinct Src values in first-seen order, each an index into vrs.BMD, up to 113 of them.
		int[] srcs=new int[113];
		for(i=0;i<113;i++) {
			srcs[i]=-1;
		}
		
		//get the elements that need to be drawn
		int eCtr=0;
		// Only indices 0 to 399 are considered here; indices from 400 are drawn separately when a
		// dialog is open.
		int[] eles=new int[400];
		for(i=0;i<400;i++) { //first 400 elements
			eles[i]=-1;
		}
		
		for(i=0;i<400;i++) { //collect active rendered UI elements
			if(UI.RElem[i].Active) {
				if(UI.RElem[i].Render) {
					eles[eCtr]=i;
					eCtr++;
					
					//get the layers while we're here
					k=UI.RElem[i].Layer;
					found=false;
					for(j=0;j<lCtr;j++) {
						if(lays[j]==k) {
							found=true;
							break;
						}
					}
					if(!found) { //add it
						lays[lCtr]=k;
						lCtr++;
					}
					
					k=UI.RElem[i].Src;
					found=false;
					for(j=0;j<sCtr;j++) {
						if(srcs[j]==k) {
							found=true;
							break;
						}
					}
					if(!found) { //add it
						srcs[sCtr]=k;
						sCtr++;
					}
				}
			}
		}
		// Sorting puts lower layer numbers first, so they are drawn underneath higher ones.
		Arrays.sort(lays);
		
		// The counts are stored on vrs for use outside this method.
		vrs.UI_EleCtr=eCtr; vrs.UI_LayCtr=lCtr; vrs.UI_SrcCtr=sCtr;
		
		// LAYERS
		for(int l=0;l<lCtr;l++) {
			// IMGS
			for(int s=0;s<sCtr;s++) { //img banks
				// ELES
				for(int e=0;e<eCtr;e++) {
					// Within a layer, elements are drawn source by source in first-seen order, not
					// in index order. An element on the same layer whose bank was seen earlier
					// therefore ends up underneath.
					if(UI.RElem[eles[e]].Src==srcs[s]) {
						if( UI.RElem[eles[e]].Layer==lays[l] ) {
							
							// Elements use top-left coordinates in a space 1000 high, while the
							// batch draws from the bottom-left, so y = 1000 - Ry - Rh. For
							// example, a 58 high button at Ry 922 is drawn at y 20.
							x=UI.RElem[eles[e]].Rx; y=1000-UI.RElem[eles[e]].Ry-UI.RElem[eles[e]].Rh; w=UI.RElem[eles[e]].Rw; h=UI.RElem[eles[e]].Rh;
							srcX=UI.RElem[eles[e]].Sx; srcY=UI.RElem[eles[e]].Sy; srcW=UI.RElem[eles[e]].Sw; srcH=UI.RElem[eles[e]].Sh;
							
							// The batch colour changes only when the opacity differs from the last
							// element drawn.
							if(CurrOpac!=UI.RElem[eles[e]].Opac) { //opacity change
								CurrOpac=UI.RElem[eles[e]].Opac;
								batch.setColor(1,1,1, CurrOpac);
							}			
							
							//draw
							if((w==srcW && h==srcH) && (!UI.RElem[eles[e]].FlipH && !UI.RElem[eles[e]].FlipV)) {
								batch.draw(vrs.BMD[srcs[s]].Txtr, x,y, srcX,srcY, w,h);
							}
							else { //flips, scaling and/or crops
								batch.draw(vrs.BMD[srcs[s]].Txtr, x,y, w,h, srcX,srcY,srcW,srcH, UI.RElem[eles[e]].FlipH,UI.RElem[eles[e]].FlipV);
							}
						}
					}
				}
			}
		}
		
		//reset opacity
		CurrOpac=1;
		batch.setColor(1,1,1, CurrOpac);
		
		// Keys are drawn over everything else, each turned about its centre by its roll times 40
		// degrees, so roll 3 turns it by -120.
		if(SubScreen==6) { //for overlay lock keys
			for(i=0;i<9;i++) { //on top of other UI elements
				batch.draw(vrs.BMD[100].Txtr, Gkeys[i*2],1000-Gkeys[(i*2)+1]-84,  42,42, 84,84,  1,1, -Msc.RndDecr(GateKeyRolls[i])*40, 982+(i*100),198,84,84, false,false);
			}
			//rotated overlays
			batch.draw(vrs.BMD[0].Txtr, 730,523,  70,214, 140,428, 1,1, -90, 814,1136,140,428, false,false);
			batch.draw(vrs.BMD[0].Txtr, 936,168,  70,214, 140,428, 1,1,  150, 814,1136,140,428, false,false);
			batch.draw(vrs.BMD[0].Txtr, 525,168,  70,214, 140,428, 1,1,   30, 814,1136,140,428, false,false);
		}
		
		//dialog stuff
		if(vrs.DialogBox>0) {
			// A dialog first darkens the whole camera area with vrs.BlackOver at the current
			// DialogFade alpha.
			batch.setColor(1,1,1, vrs.DialogFade.floatValue());
			batch.draw(vrs.BlackOver, 0,0, vrs.camW,vrs.camH);
			batch.setColor(1,1,1, 1);
			
			//dialog elements from 400 up to Dia.RelemID
			CurrOpac=1;
			// Dialog elements run from index 400 up to Dia.RelemID and are drawn in index order;
			// only Render is checked here, not Active.
			for(int e=400;e<Dia.RelemID;e++) { //on top of other UI elements
				if(UI.RElem[e].Render) { //just render them
					x=UI.RElem[e].Rx; y=1000-UI.RElem[e].Ry-UI.RElem[e].Rh; w=UI.RElem[e].Rw; h=UI.RElem[e].Rh;
					srcX=UI.RElem[e].Sx; srcY=UI.RElem[e].Sy; srcW=UI.RElem[e].Sw; srcH=UI.RElem[e].Sh;
					
					if(CurrOpac!=UI.RElem[e].Opac) { //opacity change
						CurrOpac=UI.RElem[e].Opac;
						batch.setColor(1,1,1, CurrOpac);
					}
					
					if((w==srcW && h==srcH) && (!UI.RElem[e].FlipH && !UI.RElem[e].FlipV)) {
						batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x,y, srcX,srcY, w,h);
					}
					else { //flips, scaling and/or crops
						batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x,y, w,h, srcX,srcY,srcW,srcH, UI.RElem[e].FlipH,UI.RElem[e].FlipV);
					}
				}
			}
			
			// Dialog hover ids start at 900. Dia.DiaMos holds ten ints per entry: 4 and 5 give the
			// glow position, 6 and 7 the source corner, and 8 and 9 the source size, drawn at
			// double size.
			for(i=0;i<Dia.DiaMoCtr;i++) {
				if(vrs.MouseOver==i+900) {
					batch.setColor(1,1,1, UI.Sett_GlwOpac*0.5f);
					batch.draw(vrs.BMD[6].Txtr, Dia.DiaMos[(i*10)+4],1000-Dia.DiaMos[(i*10)+5]-102,  Dia.DiaMos[(i*10)+8]*2,Dia.DiaMos[(i*10)+9]*2, Dia.DiaMos[(i*10)+6],Dia.DiaMos[(i*10)+7], Dia.DiaMos[(i*10)+8],Dia.DiaMos[(i*10)+9], false,false);
				}
			}
			batch.setColor(1,1,1, 1);
		}
		
		// Popups come after everything else, so they sit on top.
		if(Pop.Active) {UI.PopupRTrnd(batch);} //render popups to topmost layer
	}
	
	
	
	
	
	//--------------CLEANUP ------------------------------------------------------------------------
	public static void CleanUp() {
		// Releases the three banks set up by ScreenInits; ScreenInits has to run again before this
		// screen is drawn.
		vrs.BMD[100].DisposeImgs();
		vrs.BMD[101].DisposeImgs();
		vrs.BMD[102].DisposeImgs();
	}
	
}
