/*
 * Builds, updates and draws the mercenary screen on a libGDX SpriteBatch: a 7-by-5 grid of owned
 * cards, plus create and modify dialogs chosen by MrcScreenMode. ScreenInits resets state, decodes
 * Plr.MercCards_PUB into the per-slot arrays and sizes three atlases (BMD 100, 101, 102). PreRnds
 * paints static art into atlas 100 and registers render elements, and MOinits then registers input
 * elements and their glows. Both continue the shared MaxID counter, so every saved ID range
 * depends on that call order. After setup, MercRenders and VariableUItexts redraw changed art,
 * RTinputs sets visibility and mouse-over, RTrender draws, and CleanUp releases the atlases.
 */
package net.torlenix.hd3.rdr;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Arrays;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Stats;
import net.torlenix.hd3.fnc.MrcCrd;
import net.torlenix.hd3.vrs;

/**
 * All state is static, so every method reads and writes the same element ID ranges and slot
 * arrays.
 */
public class Mrc {
	
// 0 = mrc page (active or inactive)
// 1 = mrc page (active), mrc create (active),
// 2 = mrc page (active), mrc modify (active)
	public static int MrcScreenMode = 0;
	
	/**
	 * Grid index 0..34 of the highlighted card, or -1 for none; RTinputs places the selection
	 * marker from it.
	 */
	public static int SelectedMerc = -1;
	
	public static String[] MrcCosts = new String[3];
	
	/**
	 * Running count of UI.RElem slots handed out; ScreenInits resets it to 0 and each later
	 * registration advances it, so every saved ID below is an offset into this sequence.
	 */
	private static int MaxID = -1;
	
	private static int SltID = -1; // mercenary card slot
	private static int MrcID = -1; // mercenary card
	
	/**
	 * First of four consecutive overlays: DarkID covers the lower area, +1 the top, +2 the bottom
	 * bar, and +3 is the full-screen dialog anchor.
	 */
	private static int DarkID = -1;
	private static int SelectedID = -1;
	
	/**
	 * Half-open RElem range [start,end) of the create dialog's art, shown or hidden as one block
	 * by RTinputs.
	 */
	private static int CreateIDstart = -1;
	private static int CreateIDend = -1;
	/**
	 * Half-open UI.IElem ranges of dialog buttons; MOinits makes create [37,51) and modify
	 * [51,54).
	 */
	private static int CreateBtnIDstart = -1;
	private static int CreateBtnIDend = -1;
	
	private static int ModifyIDstart = -1;
	private static int ModifyIDend = -1;
	private static int ModifyBtnIDstart = -1;
	private static int ModifyBtnIDend = -1;
	
	/**
	 * Number of input elements MOinits fills: 2 screen buttons + 35 card slots + 14 create + 3
	 * modify = 54.
	 */
	private static int FixBtnCount = 54;
	/**
	 * 7 columns by 5 rows of card slots.
	 */
	private static int MrcCrdCount = 35;
	
	/**
	 * Dialog size; it is centred horizontally at (1600-908)/2 = 346.
	 */
	private static int CreateSizeX = 908;
	private static int CreateSizeY = 420;
	
	private static String TokenText = "";
	/**
	 * Last token text drawn into atlas 101; VariableUItexts redraws only when TokenText differs
	 * from it.
	 */
	private static String TokenText_RND = "";
	
	private static String MercCtrText = "";
	private static String MercCtrText_RND = "";
	
	/**
	 * ShowMerc marks slots holding a card (nonzero ID); MercRenders draws a slot's card only while
	 * its MercPre is false, and clears MercPre for empty slots.
	 */
	public static boolean[] ShowMerc = new boolean[MrcCrdCount];
	public static boolean[] MercPre = new boolean[MrcCrdCount];
	
	// id-lists
	public static String[] MercIDs = new String[MrcCrdCount];
	/**
	 * Per-slot card fields, stored through Msc.RndEncr and read with Msc.RndDecr; an ID of 0 marks
	 * an empty slot.
	 */
	public static String[] MercAffs = new String[MrcCrdCount];
	public static String[] MercVals = new String[MrcCrdCount];
	
	public static String[] ModifyCosts = new String[2];
	/**
	 * Modify costs as last rendered, kept as plain ints for change detection against ModifyCosts.
	 */
	private static int[] ModifyCosts_RND = new int[2];
	
	public static boolean MrcSave = false;
	public static int ScreenReturnStatus = 40;
	
	/**
	 * Race highlighted in the create dialog; RTinputs lights the race button with mouse-over id
	 * 110 plus this value, so 9 gives id 119.
	 */
	public static int CreateSelectedRace = 9;
	
	/**
	 * Must run before PreRnds and MOinits: it clears cached texts and costs, empties the UI
	 * tables, regenerates the player's cards, decodes them into the slot arrays, sizes the atlases
	 * and registers the bottom-bar elements from ID 0.
	 */
	public static void ScreenInits() {

		int[] a = {};
		int i = 0;
		
////////	RESET VALUES
		MaxID = 0;
		
		// Emptying the cached strings forces VariableUItexts to redraw the token and counter texts
		// on its next call.
		TokenText_RND = "";
		MercCtrText_RND = "";
		for (i=0; i<2; i++) {
			ModifyCosts[i] = Msc.RndEncr(0);
			ModifyCosts_RND[i] = 0;
		}
		
		UI.ResetElements();

		Plr.GenMercCards();
		Stats.ResetActives();
		
		// All 35 slots are blanked first, so slots beyond the player's card count stay empty.
		for (i=0; i<MrcCrdCount; i++) {
			ShowMerc[i] = false;
			MercPre[i] = false;
			MercIDs[i] = Msc.RndEncr(0);
			MercAffs[i] = Msc.RndEncr(0);
			MercVals[i] = Msc.RndEncr(0);
		}
		
		// Each card takes 6 characters: ID, affiliation and value as three 2-character fields. A
		// 20-character string gives floor(20/6) = 3 cards, and the trailing 2 characters are
		// ignored.
		int MrcCtr = (int) Math.floor( Plr.MercCards_PUB.length() / 6.0 );
		for (i=0; i<MrcCtr; i++) {
			// For card 1, the fields are substrings [6,8), [8,10) and [10,12); each goes through
			// FixDecr and is wrapped again with RndEncr.
			MercIDs[i] = Msc.RndEncr( Msc.FixDecr(Plr.MercCards_PUB.substring(i*6,   0+2+i*6 )) );
			MercAffs[i] = Msc.RndEncr( Msc.FixDecr(Plr.MercCards_PUB.substring(i*6+2, 2+2+i*6)) );
			MercVals[i] = Msc.RndEncr( Msc.FixDecr(Plr.MercCards_PUB.substring(i*6+4, 4+2+i*6)) );
			ShowMerc[i] = true;
		}
		
		vrs.BMD[100].Initer( 0, 2048, 512,   2048, 512,   true, true); // for reachable text
		vrs.BMD[101].Initer( 0,  512, 128,    512, 128,   true, true); // for variable texts
		vrs.BMD[102].Initer( 0, 1024, 1024, 1024, 1024,   true, true); // for mercenary cards
		
////////	BASIC UI ELEMENTS
		
		// background
		MaxID += UI.DefaultUIelem(0,0,930,1600,70, MaxID, 0);
		
		// upper-left : enter / leave
		MaxID += UI.DefaultUIelem(2,  41,936,170,58, MaxID, 1);
		
		// upper-right : leave
		MaxID += UI.DefaultUIelem(2,1389,936,170,58, MaxID, 1);
		
		// X positions of five narrow 16x50 elements along the bottom bar.
		a = new int[] {231, 457, 799, 1141, 1367};
		for (i=0;i<5;i++) {						
			MaxID += UI.DefaultUIelem(4, a[i],940,16,50, MaxID, 1);
		}
		
	}
	
	/**
	 * Paints the static art into atlas 100's pixmap, then registers render elements that sample
	 * it, continuing from the MaxID left by ScreenInits. The pixmap reaches the texture only at
	 * the final DrawToTxtr call.
	 */
	public static void PreRnds() {
		
		int i = 0;
		
		Txt.SetTextFormat( Txt.UIbtnCap_TF );
		Txt.TF_spaceSize = 7;
		
		// Clears the whole atlas, so a repeated call starts from an empty canvas.
		vrs.BMD[100].ClearPixmap(0, 0, vrs.BMD[100].Pw, vrs.BMD[100].Ph);
		
////////	REACHABLE TEXT
		
		// -- "mercenaries" [table background]
		UI.ElementPres(100, 1532,158, 100,512,62);
						
		// -- "tokens" [table background]
		UI.ElementPres(100, 1534,92, 100,302,62);
		
		// -- dialog
		UI.ElementPres(100, 4,84, 100,706,210);
		
		// -- enter/exit
		Txt.RenderText("HIRE",-1, 0,0,170,37, true, false);
		// Txt.RenderText draws into atlas 4; each caption's top-left 170x37 is then copied into
		// atlas 100.
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4+1488,36+7, 0,0,170,37);
		
		Txt.RenderText("EXIT",-1, 0,0,170,37, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4+1662,36+7, 0,0,170,37);
		
		// -- x-button
		Txt.RenderText("CLOSE",-1, 0,0,170,37, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4+1870,234+3, 0,0,170,37);
			
		// -- common/uncommon/elite
		Txt.RenderText("C : 60",-1, 0,0,170,37, true, false);
		// Rarity price captions, later read by the three hire buttons at 970+174*i, 24.
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 966+4,34+3, 0,0,170,37);
		
		Txt.RenderText("UC : 90",-1, 0,0,170,37, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1140+4,34+3, 0,0,170,37);
		
		Txt.RenderText("EL : 120",-1, 0,0,170,37, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1314+4,34+3, 0,0,170,37);
		
		// -- modify text
		String[] modtexts = {"Change upgrade", "Dismiss this card"};
		
		// Captions land at y 311 and 375, 64 apart, where the modify dialog reads them at
		// 714,298+i*64.
		for (i=0;i<2;i++) {
			Txt.RenderText( modtexts[i] ,-1, 0,0,512,37, true, false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 710+4,308+3 + i*64, 0,0,512,37);
		}
		
		Txt.SetTextFormat( Txt.Dialog_TF );
		Txt.TF_spaceSize = 7;
		Txt.TF_linebreakPix = 29;
		
		// The <fs24> prefix is markup passed to Txt; six lines at 29 pixels need 174 of the
		// 206-pixel height.
		String infoTxt = "<fs24>With spare tokens, you can hire additional mercenaries.\nMercenaries are random, but you can choose their\nmajor race and maximum rarity.\nMax common = 60 tokens.\nMax uncommon = 90 tokens.\nMax elite = 120 tokens.";
		Txt.RenderText( infoTxt ,-1, 0,0,702,206, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 710+6,92+2, 0,0,702,206);
		
		infoTxt = "<fs24>Your mercenaries can be dismissed to gain a number\nof tokens, based on the card's rarity.\n\nThe random upgrade on each mercenary can\nalso be changed. The cost for this depends on the\nrarity of the mercenary.";
		Txt.RenderText( infoTxt ,-1, 0,0,702,206, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4,308, 0,0,702,206);
		
////////	MISC RENDERINGS
		
		// -- exit button, dropdown arrow-box, arrow-box dropdown arrow
		vrs.BMD[100].DrawPix(1846,56, 0,   1992,544,44,44,false);
		vrs.BMD[100].DrawPix(1846,2,  0, 1444,890,40,48,true);
		
		// -- selected mercenary card, image backdrop
		Pixmap.setBlending(Pixmap.Blending.SourceOver);
		// With SourceOver set just above, this fills a grey 144x144 square behind the selection
		// marker art.
		vrs.BMD[100].Pmap.setColor( new Color(0.25f,0.25f,0.25f,1) );
		vrs.BMD[100].Pmap.fillRectangle(1897,5, 144,144);
		
		// Blending.None makes the CLEAR fill replace pixels instead of blending, which cuts a
		// transparent 140x140 hole and leaves a 2-pixel grey frame.
		Pixmap.setBlending(Pixmap.Blending.None);
		vrs.BMD[100].Pmap.setColor( Color.CLEAR );
		vrs.BMD[100].Pmap.fillRectangle(1899,7, 140,140);
		
		// -- table backgrounds (mercenary-cards and tokens)
		UI.ElementPres(100, 1284,298, 100,760,62);
		UI.ElementPres(101, 1282,364, 100,762,62);
		
		// -- faction color bars, unit categories, hp/ap/initiative
		
		for (i=0;i<9;i++) {				
			// Nine 84x64 tiles are repacked at a 76-pixel pitch from x 1280, with a tenth at 1964;
			// the create dialog's cost panel shows this strip from 1280,430.
			vrs.BMD[100].DrawPix( 1280+i*76,429, 0,   4+i*84,550,84,64,true);				
		}
		vrs.BMD[100].DrawPix( 1280+684,429, 0,   676,418,84,64,true);
		vrs.BMD[100].DrawPix( 10-6,4, 0,    4,614,756,64,false);
		
		vrs.BMD[100].DrawPix( 760,4, 0,   676,482,84,64,false);
		
		// -- HP / AP / Initiative
		
		for (i=0;i<10;i++) {
			// Draws two small 33x10 pieces into each of ten columns, 84 pixels apart, on two rows.
			vrs.BMD[100].DrawPix(7+6+i*84,11, 3,  6,292,33,10, true);
			vrs.BMD[100].DrawPix(40+6+i*84,11, 3,  269,292,33,10,true);
			
			vrs.BMD[100].DrawPix(7+6+i*84,51, 3,  6,302,33,10, true);
			vrs.BMD[100].DrawPix(40+6+i*84,51, 3,  269,302,33,10,true);
		}
		
		// -- HP / AP / Initiative boxes, small move box
		
		vrs.BMD[100].DrawPix( 1682,224,3, 368, 4,50,62, false);
		
		// Together with the 50-pixel cap at 1682, four 22-pixel middles and the 50-pixel right cap
		// at 1820 build a 188x62 box (50+88+50) that the cost boxes below read from 1682,224.
		for (i=0;i<4;i++) {
			vrs.BMD[100].DrawPix( 1732+i*22,224,3, 395,4,22,62, false);
		}
		vrs.BMD[100].DrawPix( 1820,224,3, 392,4,50,62, false);
		
		// -- cost boxes + coins
		
		UI.RElem[MaxID].SimpleAdd(480,934, 302,62, 0.6f*UI.Sett_DrkOpac, 3, 100, 1534,92, 302,62); MaxID++;	
		// SimpleAdd fills only the slot at MaxID, so the code advances MaxID by hand;
		// DefaultUIelem returns a count that is added instead.
		MaxID += UI.DefaultUIelem(3, 479,936, 300,58, MaxID, 1);
		
		UI.RElem[MaxID].SimpleAdd(820,934, 302,62, 0.6f*UI.Sett_DrkOpac, 3, 100, 1534,92, 302,62); MaxID++;	
		MaxID += UI.DefaultUIelem(3, 821,936, 300,58, MaxID, 1);
		
		UI.RElem[MaxID].SimpleAdd(251,934, 188,62, 0.15f*UI.Sett_BkgOpac, 3, 100, 1682,224, 188,62); MaxID++;
		UI.RElem[MaxID].SimpleAdd(1161,934, 188,62, 0.15f*UI.Sett_BkgOpac, 3, 100, 1682,224, 188,62); MaxID++;
		
		// -- enter / exit buttons
		UI.RElem[MaxID].SimpleAdd(  41,936, 170,58, 1.00f, 6, 100, 1492,30, 170,58); MaxID++;
		UI.RElem[MaxID].SimpleAdd(1389,936, 170,58, 1.00f, 6, 100, 1666,30, 170,58); MaxID++;
		
		// -- x-button
		UI.RElem[MaxID].SimpleAdd( 530,943, 44,44, 1.00f, 6, 100, 1846,56, 44,44); MaxID++;
				
////////	MERCENARY CARD : BACKGROUND / EMPTY-CARDS
		
		SltID = MaxID;
		
		// Five rows 180 apart from y 33 and seven columns 200 apart; slot r*7+c sits at
		// SltID+r*7+c, so slot 9 is at 525,213.
		for (i=0;i<7;i++) {
			UI.RElem[MaxID+i].SimpleAdd(125+i*200,  33, 150,150, 1.00f, 3, 100, 1894,2, 150,150);
			UI.RElem[MaxID+i+7].SimpleAdd(125+i*200,  213, 150,150, 1.00f, 3, 100, 1894,2, 150,150);
			UI.RElem[MaxID+i+14].SimpleAdd(125+i*200,  393, 150,150, 1.00f, 3, 100, 1894,2, 150,150);
			UI.RElem[MaxID+i+21].SimpleAdd(125+i*200,  573, 150,150, 1.00f, 3, 100, 1894,2, 150,150);
			UI.RElem[MaxID+i+28].SimpleAdd(125+i*200,  753, 150,150, 1.00f, 3, 100, 1894,2, 150,150);
		}
		MaxID += MrcCrdCount;
		
////////	MERCENARY CARDS
		
		UI.RElem[MaxID].SimpleAdd(  479,936, 300,58, 1.00f, 6, 101, 0,0, 300,58); MaxID++;
		// Token and counter texts that VariableUItexts draws into atlas 101 at rows 0 and 64.
		UI.RElem[MaxID].SimpleAdd(  821,936, 300,58, 1.00f, 6, 101, 0,64, 300,58); MaxID++;
		
		MrcID = MaxID;
		
		// Card k samples atlas 102 at (k%7)*146+1, (k/7)*146+1, drawn 2 pixels inside its
		// 150-pixel slot frame.
		for (i=0;i<7;i++) {
			UI.RElem[MaxID+i].SimpleAdd(  127+i*200,35, 146,146, 1.00f, 6, 102, 1+(i%7)*146,1, 146,146);
			UI.RElem[MaxID+i+7].SimpleAdd(  127+i*200,215, 146,146, 1.00f, 6, 102, 1+(i%7)*146,147, 146,146);
			UI.RElem[MaxID+i+14].SimpleAdd(  127+i*200,395, 146,146, 1.00f, 6, 102, 1+(i%7)*146,293, 146,146);
			UI.RElem[MaxID+i+21].SimpleAdd(  127+i*200,575, 146,146, 1.00f, 6, 102, 1+(i%7)*146,439, 146,146);
			UI.RElem[MaxID+i+28].SimpleAdd(  127+i*200,755, 146,146, 1.00f, 6, 102, 1+(i%7)*146,585, 146,146);
		}
		MaxID += MrcCrdCount;
		
////////	SELECTED MERCENARY CARD BOX
		
		SelectedID = MaxID;
		// RTinputs overwrites this marker's position with the selected card's.
		UI.RElem[SelectedID].SimpleAdd( 240,  120, 60,72, 1.00f, 7, 100, 1846,2, 40,48);
		MaxID++;
		
////////	DARK / CLICK TO CANCEL / DIALOG
		
		DarkID = MaxID;
		
		// -- on dialog
		UI.RElem[MaxID].SimpleAdd( 0,378, 1600,622, Pop.DarkAlpha, 9, 0, 2,214, 32,32);
		// Each overlay stretches the 32x32 patch at 2,214 of source 0 at Pop.DarkAlpha; RTinputs
		// shows them only in mode 0 with a popup open.
		MaxID++;
		
		// -- top left card select
		UI.RElem[MaxID].SimpleAdd( 0,0, 1600,433, Pop.DarkAlpha, 9, 0, 2,214, 32,32);
		MaxID++;
		
		// -- bottom left card select
		UI.RElem[MaxID].SimpleAdd( 0,930, 1600,70, Pop.DarkAlpha, 9, 0, 2,214, 32,32);
		MaxID++;
		
		// -- blank dialog anchor
		UI.RElem[MaxID].SimpleAdd( 0,0, 1600,1000, vrs.DialogFade.floatValue(), 9, 0, 2,214, 32,32);
		// The anchor takes vrs.DialogFade's value once, here; RTinputs shows it only in modes 1
		// and 2.
		MaxID++;
		
	// -- mercenary create dialog
		
		CreateIDstart = MaxID;
		
		// background
		MaxID += UI.DefaultUIelem(1,(1600-CreateSizeX)/2,400, CreateSizeX,CreateSizeY, MaxID, 4);
		
		// color panel
		MaxID += UI.DefaultUIelem(3,447+1,403+3, 704,206, MaxID, 5);
		
		// Dark shadow under the info panel, then the info text region that PreRnds drew at 716,84.
		UI.RElem[MaxID].SimpleAdd(447,403+1, 706,210, 0.6f*UI.Sett_DrkOpac, 15, 100, 4,84, 706,210);
		MaxID++;
		
		UI.RElem[MaxID].SimpleAdd(447,406+1, 706,210, 1.0f,		18, 100, 716,84, 706,210);
		MaxID++;
		
		// cost panel
		UI.RElem[MaxID].SimpleAdd( (1600-CreateSizeX)/2+74,650, 760,56, 0.6f*UI.Sett_DrkOpac, 15, 100, 1284,301, 760,56);
		MaxID++;
		
		UI.RElem[MaxID].SimpleAdd( (1600-CreateSizeX)/2+73,647, 762,62, 1.0f*UI.Sett_BtnOpac, 16, 100, 1282,364, 762,62);
		MaxID++;
		
		UI.RElem[MaxID].SimpleAdd( (1600-CreateSizeX)/2+70,647, 768,64, 1.0f, 		18, 100, 1280,430, 768,64);
		MaxID++;
		
		// hire boxes
		for (i=0; i<3; i++) {
			// Hire buttons at x 515, 715 and 915, each with the caption from 970+174*i: the C, UC
			// and EL prices.
			MaxID += UI.DefaultUIelem(2,485+30+i*200,744, 170,58, MaxID, 5);
			
			UI.RElem[MaxID].SimpleAdd( 485+30+i*200,744, 170,58, 1.00f,	18, 100, 970+174*i,24, 170,58); MaxID++;
		}
		
		// cancel
		MaxID += UI.DefaultUIelem(2,685+30,830, 170,58, MaxID, 5);
		
		UI.RElem[MaxID].SimpleAdd( 685+30,830, 170,58, 1.00f,	18, 100, 1874,224, 170,58); MaxID++;
		
		// The end is exclusive, and the modify range starts at this same value.
		CreateIDend = MaxID;
		
	// -- mercenary modify dialog
		
		ModifyIDstart = MaxID;
		
		// background
		MaxID += UI.DefaultUIelem(1,(1600-CreateSizeX)/2,400, CreateSizeX,CreateSizeY, MaxID, 4);
		
		// color panel
		MaxID += UI.DefaultUIelem(3,447+1,403+3, 704,206, MaxID, 5);
		
		UI.RElem[MaxID].SimpleAdd(447,403+1, 706,210, 0.6f*UI.Sett_DrkOpac, 15, 100, 4,84, 706,210);
		MaxID++;
		
		UI.RElem[MaxID].SimpleAdd(447,406+1, 706,210, 1.0f,		18, 100, 4,298, 706,210);
		MaxID++;
		
		// upgrade boxes
		for (i=0;i<2;i++) {
			// Each of the two rows, 70 apart, gets a shadow, a box, a caption from 714,298+i*64, a
			// button, and the cost that VariableUItexts draws in atlas 101 at 320,i*64.
			UI.RElem[MaxID].SimpleAdd( (1600-CreateSizeX)/2+103,648+i*70, 512,62, 0.6f*UI.Sett_DrkOpac, 15, 100, 1532,158, 512,62);
			MaxID++;
		
			MaxID += UI.DefaultUIelem(3,(1600-CreateSizeX)/2+104,650+i*70, 510,58, MaxID, 5);
			UI.RElem[MaxID].SimpleAdd( (1600-CreateSizeX)/2+103,650+i*70, 512,58, 1.00f,	18, 100, 714,298+i*64, 512,58); MaxID++;
			
			MaxID += UI.DefaultUIelem(2,980,650+i*70, 170,58, MaxID, 5);
			UI.RElem[MaxID].SimpleAdd( 980,650+i*70, 170,58, 1.00f,	18, 101, 320,0+i*64, 170,58); MaxID++;
		}
		
		// cancel
		MaxID += UI.DefaultUIelem(2,685+30,830, 170,58, MaxID, 5);
		
		UI.RElem[MaxID].SimpleAdd( 685+30,830, 170,58, 1.00f,	18, 100, 1874,224, 170,58); MaxID++;
		
		ModifyIDend = MaxID;
		
		// Uploads atlas 100's pixmap once, after all the drawing above.
		vrs.BMD[100].DrawToTxtr();
		
	}
	
/////////////////////////////////////////////////////////////////////////
	
	public static void MercRenders() {
		
		// Draws card art into atlas 102 for filled slots whose MercPre is false, loading the
		// decoded fields with MrcCrd.MercDataToCard before Crd.CrdRnd. The atlas is uploaded once,
		// and only if any card was drawn.
		int x = 0, y = 0;
		boolean draw = false;
		
		for (int i=0;i<MrcCrdCount;i++) {
			
			if (Msc.RndDecr(MercIDs[i]) == 0) {
				ShowMerc[i] = false;
			} else {
				ShowMerc[i] = true;
			}
			
			if (ShowMerc[i]) {
				if (!MercPre[i]) {					
					MrcCrd.MercDataToCard(Msc.RndDecr(MercIDs[i]),
						Msc.RndDecr(MercAffs[i]), Msc.RndDecr(MercVals[i]) );
					
					// 146-pixel cells: slot 9 is drawn at x 2+2*146 = 294, y 2+146 = 148, inside
					// the cell its render element samples.
					x = 2 + (i%7) * 146;
					y = 2 + (int) (Math.floor(i/7.0)) * 146;
					
					Crd.CrdRnd(x, y, 144, i, 15, vrs.BMD[102].Pmap);
					
					draw = true;
				
				}
			} else {	
				MercPre[i] = false;
			}		
			
		}
		
		// Skips the texture upload when no card was drawn.
		if (draw) {
			vrs.BMD[102].DrawToTxtr();
		}
		
	}
	
	/**
	 * Rebuilds the token and card-count strings and redraws into atlas 101 only those that changed
	 * since last drawn. In mode 2 it also redraws changed modify costs, then uploads atlas 101 at
	 * most once.
	 */
	public static void VariableUItexts() {
		
		boolean DrawNeeded = false;
		int i = 0; int ctr = 0;
		
		TokenText = ""+Plr.MercTokens();
		
		ctr = 0;
		for (i=0;i<MrcCrdCount;i++) {
			if (Msc.RndDecr(MercIDs[i]) > 0) {
				ctr++;
			}
		}
		// For example, 12 filled slots give "12/35  mercs".
		MercCtrText = ""+ctr+"/"+MrcCrdCount+"  mercs";
		
		if (!(TokenText.equals(TokenText_RND))) {
			TokenText_RND = TokenText;
			
			Txt.SetTextFormat( Txt.UIbtnCap_TF );
			Txt.TF_spaceSize = 7;
			
			Txt.RenderText(TokenText_RND ,-1, 0,0,220,40, true, false);
			// Copies 220x37 of the 220x40 render into the row-0 area that the token element
			// samples.
			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 74-4,10+3, 0,0,220,37);
			
			DrawNeeded = true;
		}
		
		if (!(MercCtrText.equals(MercCtrText_RND))) {
			MercCtrText_RND = MercCtrText;
			
			Txt.SetTextFormat( Txt.UIbtnCap_TF );
			Txt.TF_spaceSize = 7;
			
			Txt.RenderText(MercCtrText_RND ,-1, 0,0,300,40, true, false);
			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0,74+3, 0,0,300,37);
			
			DrawNeeded = true;
		}
		
		if (MrcScreenMode == 2) {
			for (i=0;i<2;i++) {
				
				// ModifyCosts_RND is 0 after ScreenInits, so a cost that stays 0 is not drawn.
				if (Msc.RndDecr(ModifyCosts[i]) != ModifyCosts_RND[i]) {
					ModifyCosts_RND[i] = Msc.RndDecr(ModifyCosts[i]);
					
					Txt.SetTextFormat( Txt.UIbtnCap_TF );
					Txt.TF_spaceSize = 7;
					
					// Clears the 170x64 cell first, since the new number may be shorter than the
					// old one.
					vrs.BMD[101].ClearPixmap(320, 0+i*64, 170,64);
					
					Txt.RenderText(ModifyCosts_RND[i] +"" ,-1, 0,0,130,40, true, false);
					vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 400-30,10+3+i*64, 0,0,130,37);
					
					DrawNeeded = true;
					// Adds the 44x44 icon from 1846,56 of atlas 100 beside the number.
					vrs.BMD[101].DrawPix(350,7+i*64, 100, 1846,56, 44,44, false);
				}
				
			}
		}
		
		if (DrawNeeded) {		
			vrs.BMD[101].DrawToTxtr();
		}
		
	}
	
/////////////////////////////////////////////////////////////////////////
	
	public static void MOinits() {
		
		// Registers the 54 input elements after PreRnds. Each glow element takes the current
		// MaxID, and that RElem index is stored in the input as its glow ID. Card slots pass -1,
		// so they get no glow.
		int i = 0;
		
		// -- enter / exit
		UI.IElem[0].SimpleAdd(      41,936, 170,58,		1, MaxID,	  19, 914,214, 102,UI.Sett_GlwOpac*0.5f,  9, 3, 208,84, 107,51 );
		MaxID++;
		// Mouse-over ids are 1 and 2 here, 10..44 for cards, 100..103 for create close and hire,
		// 110..119 for races, and 200 and 210..211 for modify.
		UI.IElem[1].SimpleAdd( 1389,936, 170,58,		2, MaxID,	1367, 914,214, 102,UI.Sett_GlwOpac*0.5f,  9, 3, 208,84, 107,51 );
		MaxID++;
		
		// -- empty mercenary cards
		for (i=0;i<7;i++) {
			// Slot r*7+c gets input index 2+r*7+c and mouse-over id 10+r*7+c, so slot 9 is
			// IElem[11] with id 19.
			UI.IElem[2+i].SimpleAdd(    128+200*i,  36,144,144, 10+i, -1, 0,0,0,0,0, 0,0,0,0,0,0 );
			UI.IElem[9+i].SimpleAdd(    128+200*i,  216,144,144, 17+i, -1, 0,0,0,0,0, 0,0,0,0,0,0 );
			UI.IElem[16+i].SimpleAdd(    128+200*i,  396,144,144, 24+i, -1, 0,0,0,0,0, 0,0,0,0,0,0 );
			UI.IElem[23+i].SimpleAdd(    128+200*i,  576,144,144, 31+i, -1, 0,0,0,0,0, 0,0,0,0,0,0 );
			UI.IElem[30+i].SimpleAdd(    128+200*i,  756,144,144, 38+i, -1, 0,0,0,0,0, 0,0,0,0,0,0 );
		}
		MaxID += MrcCrdCount;
		
	// create dialog btn
		
		CreateBtnIDstart = 2+MrcCrdCount;
		
		// -- x close
		CreateBtnIDend = CreateBtnIDstart + 14;
		
		// Dialog glows sit on layer 21 and stay hidden until RTinputs shows them.
		UI.IElem[CreateBtnIDstart].SimpleAdd( 715,830, 170,58, 			100, MaxID, 693,808,214,102,UI.Sett_GlwOpac*0.5f,  21, 3, 208,84, 107,51);
		MaxID++;
		
		// -- hire buttons
		for (i=0;i<3;i++) {
			// The three hire buttons use glows MaxID..MaxID+2, so MaxID is advanced by 3 after the
			// loop.
			UI.IElem[CreateBtnIDstart+i+1].SimpleAdd( 515+200*i,744, 170,58, 101+i, MaxID+i, 493+200*i, 722,214, 102,UI.Sett_GlwOpac*0.5f,  21, 3, 208,84, 107,51);
		}
		MaxID += 3;
		
		// -- race buttons
		for (i=0;i<10;i++) {
			// Race glows use full glow opacity and are cut from the race tiles in atlas 100 at
			// 4+84*i, 4.
			UI.IElem[CreateBtnIDstart+4+i].SimpleAdd( 423+76*i,649, 70,58, 			110+i, MaxID,  416+76*i, 646,84,64,UI.Sett_GlwOpac,  21, 100, 4+84*i,4,84,64);
			MaxID++;
		}
		
	// modify dialog btn
		
		ModifyBtnIDstart = CreateBtnIDend;
		
		// -- x close
		ModifyBtnIDend = ModifyBtnIDstart + 3;
		
		// The modify range starts at 51, where create ends, and ends at 54, which equals
		// FixBtnCount.
		UI.IElem[ModifyBtnIDstart].SimpleAdd( 715,830, 170,58, 			200, MaxID, 693,808,214,102,UI.Sett_GlwOpac*0.5f,  21, 3, 208,84, 107,51);
		MaxID++;
		
		// -- modify buttons
		for (i=0;i<2;i++) {
			UI.IElem[ModifyBtnIDstart+1+i].SimpleAdd( 980,650+i*70, 170,58, 			210+i, MaxID+i, 980-22,650-22+i*70,214,102,UI.Sett_GlwOpac*0.5f,  21, 3, 208,84, 107,51);
		}
		MaxID += 2;
		
		
		// Hides every glow registered above, so none shows before RTinputs runs.
		for (i=0;i<FixBtnCount;i++) {			
			
			if (UI.IElem[i].GWid >= 0) {
				UI.RElem[ UI.IElem[i].GWid ].Render = false;
			}
			
		}
		
	}
	
	/**
	 * Sets which inputs take mouse-over and which elements render, from MrcScreenMode, Pop.Active
	 * and SelectedMerc. All glows are hidden and all inputs enabled, then each mode narrows them;
	 * later steps overwrite earlier ones, so the order of these blocks matters.
	 */
	public static void RTinputs() {
		
		int i = 0;
		
		// turn them off
		for (i=0;i<FixBtnCount;i++) {			
			
			if (UI.IElem[i].GWid >= 0) {
				UI.RElem[ UI.IElem[i].GWid ].Render = false;
			}
			
		}
		
		// turn them on
		for (i=0;i<FixBtnCount;i++) {			
			
			UI.IElem[i].HasMO = true;
			
		}
		
		// override
		if (MrcScreenMode == 0) {
			
			if (Pop.Active) {
				// -- popup stuff.
				for (i=0;i<FixBtnCount;i++) {			
					
					UI.IElem[i].HasMO = false;
					
				}
				
				// Indices 2..36 are the 35 card slots, so with a popup open only the cards stay
				// clickable.
				for (i=0+2;i<37;i++) {			
					
					UI.IElem[i].HasMO = true;
					
				}
			} else {
				
				// Without a popup, both dialog button ranges are disabled, since mode 0 shows no
				// dialog.
				for (i=CreateBtnIDstart;i<CreateBtnIDend;i++) {
					UI.IElem[i].HasMO = false;
				}
				
				for (i=ModifyBtnIDstart;i<ModifyBtnIDend;i++) {
					UI.IElem[i].HasMO = false;
				}
			}
			// -- create sheets
			for (i=CreateIDstart;i<CreateIDend;i++) {						
				UI.RElem[i].Render = false;
			}
			
			// -- modify sheets
			for (i=ModifyIDstart;i<ModifyIDend;i++) {						
				UI.RElem[i].Render = false;
			}
			
			// Hides the full-screen anchor that sits behind the dialogs.
			UI.RElem[DarkID+3].Render = false;
		}
		
		if (MrcScreenMode == 1) {
			
			if (Pop.Active) {
				
				// -- popup stuff.
				for (i=0;i<FixBtnCount;i++) {			
					UI.IElem[i].HasMO = false;
				}
				
			} else {
				
				// In mode 1 only create buttons [37,51) respond; the screen buttons and cards
				// below 37 are disabled.
				for (i=0;i<CreateBtnIDstart;i++) {	
					UI.IElem[i].HasMO = false;
				}
				
				for (i=CreateBtnIDstart;i<CreateBtnIDend;i++) {	
					UI.IElem[i].HasMO = true;
				}
				
				for (i=ModifyBtnIDstart;i<ModifyBtnIDend;i++) {
					UI.IElem[i].HasMO = false;
				}
			}
			
			UI.RElem[DarkID+3].Render = true;
			
			// -- create sheets
			for (i=CreateIDstart;i<CreateIDend;i++) {					
				UI.RElem[i].Render = true;
			}
			
			// -- modify sheets
			for (i=ModifyIDstart;i<ModifyIDend;i++) {					
				UI.RElem[i].Render = false;
			}
		}
		
		// Mode 2 leaves modify buttons [51,54) enabled from the reset above and disables all
		// others; Pop.Active is not checked here.
		if (MrcScreenMode == 2) {
			
			for (i=0;i<CreateBtnIDstart;i++) {	
				UI.IElem[i].HasMO = false;
			}
			
			for (i=CreateBtnIDstart;i<CreateBtnIDend;i++) {	
				UI.IElem[i].HasMO = false;
			}
				
			UI.RElem[DarkID+3].Render = true;
			
			// -- create sheets
			for (i=CreateIDstart;i<CreateIDend;i++) {					
				UI.RElem[i].Render = false;
			}
			
			// -- modify sheets
			for (i=ModifyIDstart;i<ModifyIDend;i++) {					
				UI.RElem[i].Render = true;
			}
		}
		
		// selected merc card
		if (SelectedMerc >= 0) {
			UI.RElem[SelectedID].Render = true;	
			// Card 9 gives x 240+2*200 = 640 and y 120+180 = 300, following the slot pitches of
			// 200 and 180.
			UI.RElem[SelectedID].Rx = 240 + (SelectedMerc%7) * 200;
			UI.RElem[SelectedID].Ry = 120 + (int)(Math.floor(SelectedMerc/7.0)) * 180;
		} else {
			UI.RElem[SelectedID].Render = false;	
		}
		
		// -- highlighting mouse-over
		for (i=0;i<FixBtnCount;i++) {
			
			// Lights the glow of the first enabled input whose mouse-over id equals vrs.MouseOver;
			// inputs without a glow are passed over.
			if (UI.IElem[i].Active) {
				if (UI.IElem[i].HasMO) {
					if (vrs.MouseOver == UI.IElem[i].MOid) {
						
						if (UI.IElem[i].GWid >= 0) {
							UI.RElem[ UI.IElem[i].GWid ].Render = true;
							break;
						}
						
					}
				}
			}
		}
		
		// turn on selectable mercenary slots
		for (i=0;i<MrcCrdCount;i++) {
			
			// Every slot first shows its empty frame; the next loop swaps in the card art for
			// filled slots.
			UI.RElem[SltID+i].Render = true;
			UI.RElem[MrcID+i].Render = false;
			
		}
		
		// turn on the owned mercenaries
		for (i=0;i<MrcCrdCount;i++) {
			
			if (Msc.RndDecr(MercIDs[i]) > 0) {
				UI.RElem[SltID+i].Render = false;
				UI.RElem[MrcID+i].Render = true;
			}
			
		}
		
		// dark/dialog/other
		for (i=0;i<3;i++) {
			// Resets the three darkening overlays; DarkID+3 was already set above for the mode.
			UI.RElem[DarkID+i].Render = false;
		}
		
		if (MrcScreenMode == 0) {
			if (Pop.Active) {
				
				// A Pop.SrcID below 14 darkens y 378..1000; any other value darkens the top 433
				// pixels and the bottom 70-pixel bar.
				if (Pop.SrcID < 14) {
					UI.RElem[DarkID].Render = true;
				} else {
					UI.RElem[DarkID+1].Render = true;
					UI.RElem[DarkID+2].Render = true;
				}

			}
		}
		
		if (MrcScreenMode == 1) {
			
			for (i=0;i<FixBtnCount;i++) {
				
				if (UI.IElem[i].Active) {
					if (UI.IElem[i].HasMO) {
						// Keeps the selected race's glow lit whatever the mouse does; race 3
						// matches id 113.
						if ( UI.IElem[i].MOid == 110+CreateSelectedRace ) {
							
							if (UI.IElem[i].GWid >= 0) {
								UI.RElem[ UI.IElem[i].GWid ].Render = true;
							}
							
							break;
						}
					}
				}
			}
		}
		
	}
	
/////////////////////////////////////////////////////////////////////////
	
	public static void RTrender(SpriteBatch batch) {
		
		// Draws rendered elements 0..399 grouped by layer (ascending), then by source atlas in
		// first-seen order, then by element index, so lower layers lie under higher ones. Any
		// popup and the dialog elements from index 400 up are drawn afterwards.
		int i=0,j=0,k=0;
		
		float CurrOpac = 1.0f;
		
		// Starts at opacity 1 to match CurrOpac, so setColor is called only when an element's Opac
		// differs.
		if (batch.getColor().a != 1.0f) {
			batch.setColor(1,1,1,1);
		}
		
////////////////////////////////////////////////////////////////
        // Custom-render
		
		boolean found = false;
		
		int lCtr = 0;
		// Unused slots hold 51, so after the sort they follow any smaller layer values and the
		// first lCtr entries are the collected layers.
		int[] lays = new int[50];
		for (i=0; i<50; i++) {lays[i] = 51;}
		
		int sCtr = 0;
		// Holds up to 113 distinct sources and 400 element indexes; elements are kept in ascending
		// index order.
		int[] srcs = new int[113];
		for (i=0;i<113;i++) {srcs[i] = -1;}
		
		int eCtr = 0;
		int[] eles = new int[400];
		for (i=0;i<400;i++) {eles[i] = -1;}
		
		// pre-process
		
		for (i=0;i<400;i++) {
			
			if (UI.RElem[i].Active) {
				if (UI.RElem[i].Render) {
					
					eles[eCtr] = i;
					eCtr++;
					
					// -- layers
					k = UI.RElem[i].Layer;
					
					found = false;
					for (j=0; j<lCtr; j++) {
						if (lays[j] == k) {
							found = true;
							break;
						}
					}
					
					if (!found) {
						lays[lCtr] = k;
						lCtr++;
					}
					
					// -- sources
					k = UI.RElem[i].Src;
					
					found = false;
					for (j=0;j<sCtr;j++) {
						if (srcs[j] == k) {
							found = true;
							break;
						}
					}
					
					if (!found) {
						srcs[sCtr] = k;
						sCtr++;
					}
				}
			}
			
		}
		
		// Sorts all 50 entries, including the unused ones.
		Arrays.sort( lays );
		
		vrs.UI_EleCtr = eCtr;
		vrs.UI_LayCtr = lCtr;
		vrs.UI_SrcCtr = sCtr;
		
		int x=0,y=0,w=0,h=0;
		int srcX=0,srcY=0,srcW=0,srcH=0;
		
		for (int l=0;l<lCtr;l++) {
			for (int s=0;s<sCtr;s++) {
				for (int e=0;e<eCtr;e++) {
					
					if (UI.RElem[ eles[e] ].Src == srcs[s]) {
						if (UI.RElem[ eles[e] ].Layer == lays[l]) {
							
							x = UI.RElem[ eles[e] ].Rx;
							// Converts the top-left origin of a 1000-high space to the batch's
							// bottom-left origin; Ry 936 with Rh 58 gives y 6.
							y = 1000 - UI.RElem[ eles[e] ].Ry - UI.RElem[ eles[e] ].Rh;
							w = UI.RElem[ eles[e] ].Rw;
							h = UI.RElem[ eles[e] ].Rh;
							
							srcX = UI.RElem[ eles[e] ].Sx;
							srcY = UI.RElem[ eles[e] ].Sy;
							srcW = UI.RElem[ eles[e] ].Sw;
							srcH = UI.RElem[ eles[e] ].Sh;
							
							if (CurrOpac != UI.RElem[ eles[e] ].Opac) {
								CurrOpac = UI.RElem[ eles[e] ].Opac;
								batch.setColor(1,1,1,CurrOpac);
							}
							
							// Unscaled, unflipped elements use the region draw; all others use the
							// stretching overload with flip flags.
							if ((w == srcW) && (h == srcH)
									&& !UI.RElem[eles[e]].FlipH && !UI.RElem[eles[e]].FlipV) {
								batch.draw(vrs.BMD[ srcs[s] ].Txtr, x,y, srcX,srcY,w,h );
							} else {
								batch.draw(vrs.BMD[ srcs[s] ].Txtr, x,y, w,h,
										srcX,srcY,srcW,srcH, UI.RElem[eles[e]].FlipH, UI.RElem[eles[e]].FlipV);
							}
							
						}
					}
					
				}
			}
		}
		
		// Resets the tint so popup and dialog drawing start opaque.
		CurrOpac = 1.0f;
		batch.setColor(1.0f,1.0f,1.0f, CurrOpac);
		
////////////////////////////////////////////////////////////////
		
		if ( Pop.Active ) {
			UI.PopupRTrnd(batch);
        }
        
    // -- popup dialogs
		
		if (vrs.DialogBox > 0) {
			
			// Darkens the whole camera area with BlackOver at the dialog fade alpha before the
			// dialog elements are drawn.
			batch.setColor(1,1,1,vrs.DialogFade.floatValue());
			batch.draw(vrs.BlackOver, 0,0,vrs.camW,vrs.camH);
			
			batch.setColor(1,1,1,1);
			
			CurrOpac = 1.0f;
			
			// Dialog elements occupy RElem indexes 400 up to Dia.RelemID and are drawn in index
			// order, without layer sorting.
			for (int e=400;e<Dia.RelemID;e++) {
									
				if (UI.RElem[ e ].Render) {
					
					x = UI.RElem[ e ].Rx;
					y = 1000 - UI.RElem[ e ].Ry - UI.RElem[ e ].Rh;
					w = UI.RElem[ e ].Rw;
					h = UI.RElem[ e ].Rh;
					
					srcX = UI.RElem[ e ].Sx;
					srcY = UI.RElem[ e ].Sy;
					srcW = UI.RElem[ e ].Sw;
					srcH = UI.RElem[ e ].Sh;
					
					if (CurrOpac != UI.RElem[ e ].Opac) {
						CurrOpac = UI.RElem[ e ].Opac;
						batch.setColor(1,1,1,CurrOpac);
					}
					
					if ((w == srcW) && (h == srcH)
							&& !UI.RElem[e].FlipH && !UI.RElem[e].FlipV) {
						batch.draw(vrs.BMD[ UI.RElem[e].Src ].Txtr, x,y, srcX,srcY,w,h );
					} else {
						batch.draw(vrs.BMD[ UI.RElem[e].Src ].Txtr, x,y, w,h,
								srcX,srcY,srcW,srcH, UI.RElem[e].FlipH, UI.RElem[e].FlipV);
					}
					
				}
				
			}
			
			// Dialog hover ids are 900+i. DiaMos holds 10 ints per entry: position at offsets 4
			// and 5, source at 6 and 7, size at 8 and 9. The glow from atlas 6 is drawn at twice
			// that size.
			for (i=0;i<Dia.DiaMoCtr;i++) {
				if (vrs.MouseOver == 900+i) {
					batch.setColor(1f,1f,1f, UI.Sett_GlwOpac*0.5f);
					
					batch.draw(vrs.BMD[6].Txtr, Dia.DiaMos[i*10+4],1000-Dia.DiaMos[i*10+5]-102,
							Dia.DiaMos[i*10+8]*2,Dia.DiaMos[i*10+9]*2,
							Dia.DiaMos[i*10+6],Dia.DiaMos[i*10+7], Dia.DiaMos[i*10+8],Dia.DiaMos[i*10+9], false,false);
				}
			}
			
			batch.setColor(1,1,1,1);
			
		}
		
	}
		
	/**
	 * Disposes the images of the three atlases that ScreenInits set up.
	 */
	public static void CleanUp() {
		
		vrs.BMD[100].DisposeImgs();
		vrs.BMD[101].DisposeImgs();
		vrs.BMD[102].DisposeImgs();
		
	}
	
}
