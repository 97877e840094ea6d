/*
 * Builds and drives a boost management screen. ScreenInits resets state and sets up three images:
 * 100 for static art, 101 for changing texts and 102 for boost cards. PreRnds paints the static
 * art into image 100 and registers render elements in UI.RElem, recording where each group starts.
 * MOinits registers the 49 interactive entries in UI.IElem. MaxID carries on from one of these
 * three to the next, so they run in that order. Per frame, BoostRenders and VariableUItexts redraw
 * only what changed, RTinputs picks what shows and responds for BstScreenMode, RTrender draws it,
 * and CleanUp releases the three images.
 */
package net.torlenix.hd3.rdr;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Arrays;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Stats;
import net.torlenix.hd3.vrs;

/**
 * All members are static, so the screen's state persists between visits until ScreenInits resets
 * it.
 */
public class Bst {
	
	public static int   BstScreenMode = 0; // 0=full view, 1=create boost, 2=modify boost
	
	/**
	 * Running count of render element IDs handed out; each registration adds its element count,
	 * and the group start IDs below are snapshots of it.
	 */
	private static int   MaxID = -1;
	/**
	 * First of 24 empty slot frames: 3 for selected boosts, then 21 for the stock grid, indexed as
	 * SltID+i by RTinputs.
	 */
	private static int   SltID = -1;
	/**
	 * First of 24 card elements laid out like the SltID frames, whose source rectangles point into
	 * image 102.
	 */
	private static int   BstID = -1;
	/**
	 * First of four consecutive dark overlay elements, toggled by RTinputs.
	 */
	private static int  DarkID = -1;
	/**
	 * Render element range [start, end) of the create panel, shown or hidden as a whole.
	 */
	private static int  CreateIDstart = -1;
	private static int    CreateIDend = -1;
	/**
	 * IElem range [28, 42) holding the create panel's close, score limit and race buttons; set by
	 * MOinits.
	 */
	private static int  CreateBtnIDstart = -1;
	private static int    CreateBtnIDend = -1;
	/**
	 * Render element range [start, end) of the modify panel.
	 */
	private static int  ModifyIDstart = -1;
	private static int    ModifyIDend = -1;
	/**
	 * IElem range [42, 49) holding the modify close button and the six option buttons.
	 */
	private static int  ModifyBtnIDstart = -1;
	private static int    ModifyBtnIDend = -1;
	/**
	 * First render element of the six modify option rows; RTinputs treats each row as 7
	 * consecutive IDs with the label at offset 3.
	 */
	private static int    ModifyVariables = -1;
	
	// UI element counts
	private static int FixBtnCount = 49;
	
	// Texts
	private static String TokenText      = "";
	/**
	 * These caches hold the last text drawn into image 101; VariableUItexts redraws a label only
	 * when its new text differs, and ScreenInits empties them so the first call draws every label.
	 */
	private static String TokenText_RND  = "";
	private static String BoostCtrText   = "";
	private static String BoostCtrText_RND = "";
	private static String SelectionText  = "";
	private static String SelectionText_RND = "";
	
	// UI variables
	public static boolean[] ShowBoost = new boolean[21];
	/**
	 * Per-slot flag meaning the card is already in image 102; BoostRenders draws only slots whose
	 * flag is false and clears it for inactive slots.
	 */
	public static boolean[]  BoostPre = new boolean[21];
	public static boolean    BstSave = false;
	public static int        ScreenReturnStatus = 40;
	/**
	 * Race whose icon highlight RTinputs keeps lit in create mode, matched as mouse-over ID 110
	 * plus this value; the default 9 gives ID 119, the tenth icon.
	 */
	public static int        CreateSelectedRace = 9;
	/**
	 * Per modify row: -1 hides the row and turns off its button; otherwise the value picks the
	 * label band at source Y 566+value*64, e.g. 2 gives 694, the band holding "Change effect 1".
	 */
	public static int[] ModifyOptions = new int[6];
	/**
	 * Encrypted cost per option, decoded with Msc.RndDecr before it is compared or drawn.
	 */
	public static String[]  ModifyCosts = new String[6];
	/**
	 * Decoded cost last drawn per option; it starts at 0, so a cost that decodes to 0 is not drawn
	 * until it changes.
	 */
	private static int[]    ModifyCosts_RND = new int[6];
	
	/**
	 * Must run before PreRnds: it zeroes MaxID, empties the text caches and modify options, and
	 * sets up the three images that PreRnds and the per-frame methods draw into.
	 */
	public static void ScreenInits() {
		int i = 0;
		int[] elemXs = new int[0];
		
		MaxID = 0;
		
		// Texts
		TokenText_RND = "";
		BoostCtrText_RND = "";
		SelectionText_RND = "";
		
		// Modification options
		for (i=0; i<6; i++) {
			// -1 keeps each modify row hidden until an option is assigned to it.
			ModifyOptions[i] = -1;
			ModifyCosts[i] = Msc.RndEncr(0);
			ModifyCosts_RND[i] = 0;
		}
		
		// Reset textures and elements
		UI.ResetElements();
		
		// Check active boosts, reset if needed
		for (i=0; i<3; i++) {
			// Selected indices outside 0..20 become -1 (empty), so later lookups into Plr.Boosts
			// stay within its 21 entries.
			if (Plr.ActBsts[i] < 0 || Plr.ActBsts[i] >= 21) { Plr.ActBsts[i] = -1; }
		}
		
		// Reset boost preview states
		for (i=0; i<21; i++) {
			// Clearing BoostPre makes BoostRenders draw every active card into the freshly set up
			// image 102.
			BoostPre[i] = false;
			ShowBoost[i] = Plr.Boosts[i].Active;
		}
		Stats.ResetActives();
		
		vrs.BMD[100].Initer( 0, 2048, 1024, 2048, 1024, true, true ); // backgrounds + buttons
		vrs.BMD[101].Initer( 0,  512,  256,  512,  256, true, true ); // dynamic texts
		vrs.BMD[102].Initer( 0, 1024,  512, 1024,  512, true, true ); // boost previews
		
		// base UI
		MaxID += UI.DefaultUIelem(  0, 0, 930, 1600,  70, MaxID, 0);
		MaxID += UI.DefaultUIelem(  1, 764,  47, 788, 218, MaxID, 0);
		MaxID += UI.DefaultUIelem(  0, -13, 312, 1626, 29, MaxID, 0);
		MaxID += UI.DefaultUIelem(  3, 806,  53, 704, 206, MaxID, 1);
		MaxID += UI.DefaultUIelem(  2, 41, 936, 170, 58, MaxID, 1);
		MaxID += UI.DefaultUIelem(  2, 1389, 936, 170, 58, MaxID, 1);
		
		// bottom bar separators
		elemXs = new int[] {231,523,815,1367};
		for (i=0; i<4; i++) { MaxID += UI.DefaultUIelem(  4, elemXs[i], 940, 16, 50, MaxID, 1); }
	}
	
	/**
	 * Paints every static graphic once into image 100, then registers render elements whose source
	 * rectangles point at those painted areas, so both halves share coordinates; e.g. the CREATE
	 * label copied to (1492, 43) is shown by the element reading (1492, 30, 170, 58).
	 */
	public static void PreRnds() {
		int i = 0;
		
		// Each RenderText call leaves its output in image 4, which is copied at once into image
		// 100 before the next text is rendered there.
		Txt.SetTextFormat(Txt.UIbtnCap_TF); Txt.TF_spaceSize = 7;
		// Clearing the whole pixmap first keeps a repeated PreRnds call from painting over older
		// content.
		vrs.BMD[100].ClearPixmap( 0,0, vrs.BMD[100].Pw,vrs.BMD[100].Ph );
		
		// button backs
		UI.ElementPres(100, 1532, 158, 100, 512, 62 );
		UI.ElementPres(100, 1584,  92, 100, 252, 62 );
		UI.ElementPres(100,    4,  84, 100, 706,210 ); //  info backs
		
		// Create
		Txt.RenderText( "CREATE",  -1, 0f,0f, 170,37, true,false ); vrs.BMD[100].Pmap.drawPixmap( vrs.BMD[4].Pmap, 1492, 43, 0,0, 170,37 );
		// Exit
		Txt.RenderText( "EXIT",    -1, 0f,0f, 170,37, true,false ); vrs.BMD[100].Pmap.drawPixmap( vrs.BMD[4].Pmap, 1666, 43, 0,0, 170,37 );
		// Close
		Txt.RenderText( "CLOSE",   -1, 0f,0f, 170,37, true,false ); vrs.BMD[100].Pmap.drawPixmap( vrs.BMD[4].Pmap, 1874,237, 0,0, 170,37 );
		// Boost score limits
		Txt.RenderText( "MAX 40",  -1, 0f,0f, 170,37, true,false ); vrs.BMD[100].Pmap.drawPixmap( vrs.BMD[4].Pmap,  970, 37, 0,0, 170,37 );
		Txt.RenderText( "MAX 80",  -1, 0f,0f, 170,37, true,false ); vrs.BMD[100].Pmap.drawPixmap( vrs.BMD[4].Pmap, 1144, 37, 0,0, 170,37 );
		Txt.RenderText( "MAX 120", -1, 0f,0f, 170,37, true,false ); vrs.BMD[100].Pmap.drawPixmap( vrs.BMD[4].Pmap, 1318, 37, 0,0, 170,37 );
		
		// Modification options
		String[] modtexts = new String[] {"Increase use count","Increase trigger count","Change effect 1","Change effect 2","Add a second effect","Recycle this boost"};
		// The six option labels are stacked 64 px apart from y 579; RTinputs later picks one by
		// its band.
		for (i=0; i<6; i++) {
			Txt.RenderText( modtexts[i], -1, 0f,0f, 512,37, true,false );
			vrs.BMD[100].Pmap.drawPixmap( vrs.BMD[4].Pmap, 1532, 579+ i*64, 0,0, 512,37 );
		}
		
		// headings
		Txt.RenderText( "<fs24>Selected boosts" ,  -1, 0f,0f, 240,37, true,false ); vrs.BMD[100].Pmap.drawPixmap( vrs.BMD[4].Pmap,   0,  4, 0,0, 240,37 );
		Txt.RenderText( "<fs24>Collected boosts" , -1, 0f,0f, 240,37, true,false ); vrs.BMD[100].Pmap.drawPixmap( vrs.BMD[4].Pmap,   0, 44, 0,0, 240,37 );
		
		// lines
		vrs.BMD[100].DrawPix( 245,  5, 0,  1378,4+vrs.UIcol*20, 275,10, false );
		// Line strips come from image 0 at a row chosen by vrs.UIcol, 20 px per step, e.g. UIcol 2
		// reads row 44.
		vrs.BMD[100].DrawPix( 1320, 5, 0,  1403,4+vrs.UIcol*20, 275,10, false );
		for (i=0; i<4; i++) { vrs.BMD[100].DrawPix( 520+i*200, 5, 0,  1428,4+vrs.UIcol*20, 200,10, false ); }
		
		// These copy parts of the line just drawn in image 100 itself 20 px lower, so they must
		// follow the calls above.
		vrs.BMD[100].DrawPix( 245, 25, 100, 245,  5, 295,10, false );
		vrs.BMD[100].DrawPix( 540, 25, 100, 1300, 5, 295,10, false );
		Txt.SetTextFormat(Txt.Dialog_TF); Txt.TF_spaceSize = 7; Txt.TF_linebreakPix = 29;
		
		// Boost info texts
		String infoTxt = "<fs24>Up to 3 combat boosts can be selected for a single duel.\n"
						+"No more than 21 combat boosts can be in stock at once.\n"
						+"\n"
						+"Tokens can be used to upgrade or modify boosts in\n"
						+"stock, or to create new boosts. Tokens are gained from\n"
						+"winning duels and from recycling unwanted boosts.";
		Txt.RenderText( infoTxt, -1, 0f,0f, 702,206, true,false ); vrs.BMD[100].Pmap.drawPixmap( vrs.BMD[4].Pmap, 716, 94, 0,0, 702,206 );
		
		// BstCosts is read only here, so later changes to it do not reach this text until PreRnds
		// runs again.
		infoTxt = "<fs24>With spare tokens, you can create additional boosts.\n"
				+ "Boosts are fully random, but you can choose the major\n"
				+ "race and a maximum boost score.\n"
				+ "Max 40 score = "+Msc.RndDecr(BstCosts[0])+" tokens.\n"
				+ "Max 80 score = "+Msc.RndDecr(BstCosts[1])+" tokens.\n"
				+ "Max 120 score = "+Msc.RndDecr(BstCosts[2])+" tokens.";
		Txt.RenderText( infoTxt, -1, 0f,0f, 702,206, true,false ); vrs.BMD[100].Pmap.drawPixmap( vrs.BMD[4].Pmap, 4, 308, 0,0, 702,206 );
		
		infoTxt = "<fs24>Your boosts can be recycled to gain a number of\n"
				+ "tokens, based on the boost's score.\n"
				+ "Boosts can also be modified in several ways.\n"
				+ "The modification costs depends on the boost's score,\n"
				+ "and on how many times it has been modified before.\n"
				+ "Modifying a boost can change its score.";
		Txt.RenderText( infoTxt, -1, 0f,0f, 702,206, true,false ); vrs.BMD[100].Pmap.drawPixmap( vrs.BMD[4].Pmap, 4, 522, 0,0, 702,206 );
		
		// Boost
		vrs.BMD[100].DrawPix( 1840,  2, 0,    1706,292, 50,50, false );
		vrs.BMD[100].DrawPix( 1846, 56, 0,    1992,496, 44,44, false );
		// Filling a 144x144 grey square and then clearing its inner 140x140 with blending off
		// leaves a 2 px border, the empty slot frame read by the SltID elements at (1894, 2).
		Pixmap.setBlending(Pixmap.Blending.SourceOver); vrs.BMD[100].Pmap.setColor( new Color(0.25f,0.25f,0.25f,1f) ); vrs.BMD[100].Pmap.fillRectangle(1897,5,144,144); Pixmap.setBlending(Pixmap.Blending.None);
		vrs.BMD[100].Pmap.setColor( Color.CLEAR ); vrs.BMD[100].Pmap.fillRectangle(1899,7,140,140);
		
		// Race selection
		UI.ElementPres( 100, 1284, 298, 100,760,62 );
		UI.ElementPres( 101, 1282, 364, 100,762,62 );
		// Nine race icons are placed 76 px apart; the tenth is copied from a separate spot at x
		// 1964.
		for (i=0; i<9; i++) { vrs.BMD[100].DrawPix( 1280+i*76, 429, 0, 4+i*84,   550,84,64, true ); }
		vrs.BMD[100].DrawPix( 1964,  429, 0,  676,418,84,64, true );
		vrs.BMD[100].DrawPix( 1204,  496, 0,    4,614,756,64, false );
		vrs.BMD[100].DrawPix( 1960,  496, 0,  676,482,84,64, false );
		for (i=0; i<10; i++) { vrs.BMD[100].DrawPix( 1213+i*84, 503, 3, 6,292,33,10, true ); vrs.BMD[100].DrawPix( 1246+i*84, 503, 3, 269,292,33,10, true ); }
		for (i=0; i<10; i++) { vrs.BMD[100].DrawPix( 1213+i*84, 543, 3, 6,302,33,10, true ); vrs.BMD[100].DrawPix( 1246+i*84, 543, 3, 269,302,33,10, true ); }
		
		
		UI.RElem[MaxID].SimpleAdd( 805, 51, 706,210, 0.60f*UI.Sett_DrkOpac, 3,100, 4, 84, 706,210 ); MaxID++; // info back
		UI.RElem[MaxID].SimpleAdd( 805, 52, 706,210, 1.00f                 , 6,100,714, 84, 706,210 ); MaxID++; // info text
		UI.RElem[MaxID].SimpleAdd( 300, 28, 240, 40, 1.00f                 , 3,100,  0,  0, 240, 40 ); MaxID++; // boosts txt
		UI.RElem[MaxID].SimpleAdd( 120, 60, 600, 20, 1.00f                 , 3,100,240, 20, 600, 20 ); MaxID++; // boosts
		UI.RElem[MaxID].SimpleAdd( 285,145,  50, 50, 1.00f                 , 3,100,1840,  2,  50, 50 ); MaxID++; // boosts Token
		UI.RElem[MaxID].SimpleAdd( 505,145,  50, 50, 1.00f                 , 3,100,1840,  2,  50, 50 ); MaxID++; // boosts Ctr
		
		UI.RElem[MaxID].SimpleAdd( 680,363, 240, 40, 1.00f                 , 3,100,  0, 40, 240, 40 ); MaxID++; // boosts txt
		UI.RElem[MaxID].SimpleAdd( 120,395,1360, 20, 1.00f                 , 3,100,240,  0,1360, 20 ); MaxID++; // boosts
		
		UI.RElem[MaxID].SimpleAdd( 252, 934, 252,62, 0.60f*UI.Sett_DrkOpac, 3,100, 1584, 92, 252,62 ); MaxID++; // btn back
		MaxID += UI.DefaultUIelem( 3,  253, 936, 250,58, MaxID, 1);
		UI.RElem[MaxID].SimpleAdd( 544, 934, 252,62, 0.60f*UI.Sett_DrkOpac, 3,100, 1584, 92, 252,62 ); MaxID++; // btn back
		MaxID += UI.DefaultUIelem( 3,  545, 936, 250,58, MaxID, 1);
		
		UI.RElem[MaxID].SimpleAdd( 836, 934, 512,62, 0.60f*UI.Sett_DrkOpac, 3,100, 1532,158, 512,62 ); MaxID++; // btn back
		MaxID += UI.DefaultUIelem( 3,  837, 936, 510,58, MaxID, 1);
		
		UI.RElem[MaxID].SimpleAdd(   41, 936, 170,58, 1.00f, 6,100, 1492,30, 170,58 ); MaxID++; // btn icon
		UI.RElem[MaxID].SimpleAdd( 1389, 936, 170,58, 1.00f, 6,100, 1666,30, 170,58 ); MaxID++; // btn icon
		UI.RElem[MaxID].SimpleAdd(  291, 943,  44,44, 1.00f, 6,100, 1846,56,  44,44 ); MaxID++; // btn icon
		
		// Boosts
		SltID = MaxID; for (i=0;i< 3; i++) { UI.RElem[MaxID].SimpleAdd(  125+i*220, 95, 150,150, 1.00f, 3,100, 1894, 2, 150,150); MaxID++; } // selected boosts
				       // Stock frames form three rows of seven, 200 px apart across and 160 px
				       // down; element SltID+3+r*7+c shows slot r*7+c, the order RTinputs uses.
				       for (i=0;i< 7; i++) { UI.RElem[MaxID+i].SimpleAdd(125+i*200, 430,150, 150, 1.00f, 3,100, 1894, 2, 150,150); UI.RElem[MaxID+i+7].SimpleAdd(125+i*200, 590,150, 150, 1.00f, 3,100, 1894, 2, 150,150); UI.RElem[MaxID+i+14].SimpleAdd(125+i*200,  750,150,150, 1.00f, 3,100, 1894, 2, 150,150);}
		// MaxID is advanced afterwards because the loop wrote through offsets without incrementing
		// it.
		MaxID+=21;
		
		// btn texts
		UI.RElem[MaxID].SimpleAdd(  253, 936, 250,58, 1.00f, 6,101,   0, 0, 250,58 ); MaxID++; // token count
		UI.RElem[MaxID].SimpleAdd(  545, 936, 250,58, 1.00f, 6,101, 250, 0, 250,58 ); MaxID++; // boost count
		UI.RElem[MaxID].SimpleAdd(  837, 936, 510,58, 1.00f, 6,101,   0,64, 510,58 ); MaxID++; // selection score
		
		// Cards sit 3 px inside their frames; stock cards read cells at x 2+i%7*146 and rows 2,
		// 148 and 294, the cells BoostRenders fills, while selected cards get their cell from
		// RTinputs.
		BstID = MaxID; for (i=0;i< 3; i++) { UI.RElem[MaxID].SimpleAdd(  128+i*220, 98, 146,146, 1.00f, 6,102, 2, 2, 146,146 ); MaxID++; } // boosts
				       for (i=0;i< 7; i++) { UI.RElem[MaxID+i].SimpleAdd(128+i*200, 433,146,146, 1.00f, 6,102, 2+i%7*146, 2,146,146 ); UI.RElem[MaxID+i+7].SimpleAdd(128+i*200, 593,146,146, 1.00f, 6,102, 2+i%7*146,148,146,146 );UI.RElem[MaxID+i+14].SimpleAdd(128+i*200, 753,146,146, 1.00f, 6,102, 2+i%7*146,294,146,146 );}
		MaxID+=21;
		
		// Dark
		DarkID = MaxID;
		// The first three darks cover the lower area, the top area and the bottom bar and are used
		// while a popup is open; the fourth covers the whole screen behind the create and modify
		// panels.
		UI.RElem[MaxID].SimpleAdd(   0,312, 1600,688, Pop.DarkAlpha,            9,0, 2,214,32,32 );	MaxID++; // Dark
		UI.RElem[MaxID].SimpleAdd(   0,  0, 1600,433, Pop.DarkAlpha,            9,0, 2,214,32,32 );	MaxID++; // Dark
		UI.RElem[MaxID].SimpleAdd(   0,930, 1600, 70, Pop.DarkAlpha,            9,0, 2,214,32,32 );	MaxID++; // Dark
		// The opacity is read from vrs.DialogFade only when this element is registered.
		UI.RElem[MaxID].SimpleAdd(   0,  0, 1600,1000, vrs.DialogFade.floatValue(),9,0, 2,214,32,32 );	MaxID++; // Dark
		
		// Create boosts
		CreateIDstart = MaxID;
		// Everything registered from here to CreateIDend belongs to the create panel.
		MaxID += UI.DefaultUIelem( 1, 346,400, 908,420, MaxID, 4);
		MaxID += UI.DefaultUIelem( 3, 448,406, 704,206, MaxID, 5);
		// info panel
		UI.RElem[MaxID].SimpleAdd( 447,404, 706,210, 0.60f*UI.Sett_DrkOpac, 15,100,    4, 84, 706,210 ); MaxID++; // info back
		UI.RElem[MaxID].SimpleAdd( 447,407, 706,210, 1.00f                 , 18,100,    4,298, 706,210 ); MaxID++; // info text
		// race selection
		UI.RElem[MaxID].SimpleAdd( 420,650, 760,56, 0.60f*UI.Sett_DrkOpac, 15,100, 1284,301, 760,56 ); MaxID++; // race bar back
		UI.RElem[MaxID].SimpleAdd( 419,647, 762,62, 1.00f*UI.Sett_BtnOpac, 16,100, 1282,364, 762,62 ); MaxID++; // race bar back
		UI.RElem[MaxID].SimpleAdd( 416,647, 768,64, 1.00f                 , 18,100, 1280,430, 768,64 ); MaxID++; // race icons
		// Three score limit buttons 200 px apart, each labelled from the MAX 40/80/120 texts read
		// at x 970+i*174.
		for (i=0; i<3; i++) {
			MaxID += UI.DefaultUIelem(  2, 515+i*200, 744, 170,58, MaxID, 5);                  //  score limit btn
			UI.RElem[MaxID].SimpleAdd(  515+i*200, 744, 170,58, 1.00f, 18,100, 970+i*174,24, 170,58 ); MaxID++; // btn icon
		}
		MaxID += UI.DefaultUIelem( 2,  715, 830, 170,58, MaxID, 5);                  //  btn
		UI.RElem[MaxID].SimpleAdd(  715, 830, 170,58, 1.00f, 18,100,1874,224,170,58 ); MaxID++; // btn icon
		CreateIDend = MaxID;
		
		// Modify boosts
		ModifyIDstart = MaxID;
		MaxID += UI.DefaultUIelem( 1,  46,400,1508,420, MaxID, 4);
		MaxID += UI.DefaultUIelem( 3,  88,406, 704,206, MaxID, 5);  // Info
		// info panel
		UI.RElem[MaxID].SimpleAdd(  87, 404, 706,210, 0.60f*UI.Sett_DrkOpac, 15,100,   4, 84, 706,210 ); MaxID++; // info back
		UI.RElem[MaxID].SimpleAdd(  87, 407, 706,210, 1.00f                 , 18,100,   4,512, 706,210 ); MaxID++; // info text
		
		// Modification options
		ModifyVariables = MaxID;
		// Each row registers a back, a button frame, the label, a cost frame and the cost image;
		// RTinputs relies on the label at offset 3 and 7 IDs per row, so each DefaultUIelem call
		// here has to add two elements.
		for (i=0; i<6; i++) {
			UI.RElem[MaxID].SimpleAdd( 811, 404+i*70, 512,62, 0.60f*UI.Sett_DrkOpac, 15,100, 1532,158, 512,62 ); MaxID++; // btn back
			MaxID += UI.DefaultUIelem( 3, 812,406+i*70, 510, 58, MaxID, 5);                  //  btn
			UI.RElem[MaxID].SimpleAdd( 811,406+i*70, 512,58, 1.00f, 18,100, 1532,566+i*64, 512,58 ); MaxID++; // btn text
			MaxID += UI.DefaultUIelem( 2, 1342,406+i*70, 170,58, MaxID, 5);                  //  btn
			// Cost cells in image 101 are 170x64 in a 3x2 grid from y 128; row 4 reads (170, 192).
			UI.RElem[MaxID].SimpleAdd( 1342,406+i*70, 170,58, 1.00f, 18,101, i%3*170,128+(int)Math.floor(i/3)*64, 170,58 ); MaxID++; // btn icon
		}
		
		MaxID += UI.DefaultUIelem( 2,  715, 830, 170,58, MaxID, 5);                  //  btn
		UI.RElem[MaxID].SimpleAdd(  715, 830, 170,58, 1.00f, 18,100,1874,224,170,58 ); MaxID++; // btn icon
		ModifyIDend = MaxID;
		
		// Pre-render done!
		vrs.BMD[100].DrawToTxtr();
	}
	
	/**
	 * Keeps image 102 in step with the 21 stock boosts: an active boost whose BoostPre flag is
	 * false is drawn into its cell, and the texture is uploaded once if anything was drawn.
	 */
	public static void BoostRenders() {
		int i = 0; int x = 0; int y = 0;
		boolean draw = false;
		
		for (i=0; i<21; i++) {
			// Set active status
			ShowBoost[i] = Plr.Boosts[i].Active;
			
			// Render boost
			if (ShowBoost[i]) {
					if (!BoostPre[i]) {
						// Cells are 146 px apart in a 7-wide grid; boost 9 lands at (294, 148).
						x = 2+i%7*146;
						y = 2+(int)Math.floor(i/7.0)*146;
						Crd.CrdRnd( x,y, 144,i, 13, vrs.BMD[102].Pmap );
						draw = true;
					}
			
			// Reset
			} else { BoostPre[i] = false; }
		}
		// Uploading only when something was drawn avoids a texture transfer on frames with no
		// change.
		if (draw) {
			vrs.BMD[102].DrawToTxtr();
		}
	}
	
	/**
	 * Recomputes the three bottom bar labels and, in modify mode, the six option costs, redraws
	 * into image 101 only those that differ from what was last drawn, and uploads image 101 at
	 * most once.
	 */
	public static void VariableUItexts() {
		boolean DrawNeeded = false;
		
		// Create dynamic text
		TokenText = ""+Plr.BoostTokens();
		int i = 0;
		int ctr = 0;
		for (i=0; i<21; i++) { if (Plr.Boosts[i].Active) { ctr++; } }
		BoostCtrText = ctr +"/"+ 21 +"  boosts";
		
		ctr = 0;
		for (i=0; i< 3; i++) {
			if (Plr.ActBsts[i]>=0) {
				// Scores are stored encrypted and summed after decoding; with two boosts of 30 and
				// 25 selected the label shows 55 against Plr.MaxBoostScore().
				ctr += Msc.RndDecr(Plr.Boosts[Plr.ActBsts[i]].Score);
			}
		}
		SelectionText = "selection score : "+ ctr +"/"+ Plr.MaxBoostScore();
		
		if (!TokenText.equals(TokenText_RND)) {
			TokenText_RND = TokenText;
			Txt.SetTextFormat(Txt.UIbtnCap_TF); Txt.TF_spaceSize = 7;
			Txt.RenderText( TokenText_RND,     -1, 0f,0f, 200,40, true,false ); vrs.BMD[101].Pmap.drawPixmap( vrs.BMD[4].Pmap,  50, 13, 0,0, 200,37 );
			DrawNeeded = true;
		}
		if (!BoostCtrText.equals(BoostCtrText_RND)) {
			BoostCtrText_RND = BoostCtrText;
			Txt.SetTextFormat(Txt.UIbtnCap_TF); Txt.TF_spaceSize = 7;
			Txt.RenderText( BoostCtrText_RND, -1, 0f,0f, 250,40, true,false ); vrs.BMD[101].Pmap.drawPixmap( vrs.BMD[4].Pmap, 250, 13, 0,0, 250,37 );
			DrawNeeded = true;
		}
		if (!SelectionText.equals(SelectionText_RND)) {
			SelectionText_RND = SelectionText;
			Txt.SetTextFormat(Txt.UIbtnCap_TF); Txt.TF_spaceSize = 7;
			Txt.RenderText( SelectionText_RND, -1, 0f,0f, 510,40, true,false ); vrs.BMD[101].Pmap.drawPixmap( vrs.BMD[4].Pmap,   0, 77, 0,0, 510,37 );
			DrawNeeded = true;
		}
		
		// Modification costs
		if (BstScreenMode==2) {
			for (i=0; i<6; i++) {
				if ( Msc.RndDecr(ModifyCosts[i]) != ModifyCosts_RND[i] ) {
					ModifyCosts_RND[i] = Msc.RndDecr(ModifyCosts[i]);
					
					Txt.SetTextFormat(Txt.UIbtnCap_TF); Txt.TF_spaceSize = 7;
					// The cell is cleared first so the old number does not show through the new
					// one; cost 4 uses cell (170, 192).
					vrs.BMD[101].ClearPixmap( i%3*170, 128+(int)Math.floor(i/3)*64, 170,64 );
					Txt.RenderText( ""+ModifyCosts_RND[i], -1, 0f,0f, 130,40, true,false ); vrs.BMD[101].Pmap.drawPixmap( vrs.BMD[4].Pmap,  40+i%3*170, 141+(int)Math.floor(i/3)*64, 0,0, 130,37 );
					DrawNeeded = true;
					// The token icon is copied from image 100, so PreRnds must already have
					// painted it.
					vrs.BMD[101].DrawPix( 25+i%3*170, 135+(int)Math.floor(i/3)*64, 100, 1846,56, 44,44, false);
				}
			}
		}
		
		if (DrawNeeded) {
			vrs.BMD[101].DrawToTxtr();
		}
	}
	
	/**
	 * Registers the interactive entries, each with a rectangle and a mouse-over ID compared with
	 * vrs.MouseOver: 1 create, 2 exit, 10-12 selected slots, 20-40 stock slots, 100-103 and
	 * 110-119 create panel, 200 and 210-215 modify panel. Entries given MaxID get a render element
	 * that RTinputs shows on mouse-over.
	 */
	public static void MOinits() {
		int i = 0;
		
		UI.IElem[0].SimpleAdd(   41, 936, 170,58, 1, MaxID, 19, 914, 214,102, UI.Sett_GlwOpac*0.5f, 9, 3, 208,84, 107,51 );  MaxID++; // Create btn
		UI.IElem[1].SimpleAdd( 1389, 936, 170,58, 2, MaxID, 1367, 914, 214,102, UI.Sett_GlwOpac*0.5f, 9, 3, 208,84, 107,51 );  MaxID++; // Exit btn
		
		// token and counter icons
		for (i=0; i<2; i++) { UI.IElem[2+i].SimpleAdd(    285+220*i, 145,  50, 50, 3+i, -1, 0,0,0,0, 0f,0,0,0,0,0,0 ); }  MaxID += 2;
		
		// boosts
		for (i=0; i<3;i++)  { UI.IElem[4+i].SimpleAdd(    128+220*i,  98, 144, 144, 10+i,-1 , 0,0,0,0, 0f,0,0,0,0,0,0 ); } MaxID += 3; // selected boosts
		// IElem 7+k answers for stock boost k with mouse-over ID 20+k across all three rows.
		for (i=0; i<7;i++ ) {
			UI.IElem[ 7+i].SimpleAdd( 128+200*i,       433, 144, 144, 20+i,-1 , 0,0,0,0, 0f,0,0,0,0,0,0 );
			UI.IElem[14+i].SimpleAdd( 128+200*i,       593, 144, 144, 27+i,-1 , 0,0,0,0, 0f,0,0,0,0,0,0 );
			UI.IElem[21+i].SimpleAdd( 128+200*i,       753, 144, 144, 34+i,-1 , 0,0,0,0, 0f,0,0,0,0,0,0 ); }
		MaxID += 21;
		
		// Create boosts
		CreateBtnIDstart = 28; CreateBtnIDend = 42;
		UI.IElem[CreateBtnIDstart+ 0].SimpleAdd( 715, 830, 170,58, 100, MaxID, 693, 808,214,102, UI.Sett_GlwOpac*0.5f, 21, 3, 208,84, 107,51 );  MaxID++; // close btn
		for (i=0; i<3;i++) { UI.IElem[CreateBtnIDstart+ 1+i].SimpleAdd( 515+i*200, 744, 170,58, 101+i, MaxID+i, 493+i*200, 722,214,102, UI.Sett_GlwOpac*0.5f, 21, 3, 208,84, 107,51 );}       MaxID+=3; // score limit btns
		// Race icons sit 76 px apart with ID 110+i and use full highlight opacity.
		for (i=0; i<10; i++) { UI.IElem[CreateBtnIDstart+ 4+i].SimpleAdd( 423+76*i, 649, 70,58, 110+i, MaxID, 416+76*i, 646, 84, 64, UI.Sett_GlwOpac, 21,100,1204+i*84,496,84,64); MaxID++; } // race icons
		
		// Modify Boosts
		ModifyBtnIDstart = 42; ModifyBtnIDend = 49;
		UI.IElem[ModifyBtnIDstart+ 0].SimpleAdd( 715, 830, 170,58, 200, MaxID, 693, 808,214,102, UI.Sett_GlwOpac*0.5f, 21, 3, 208,84, 107,51 );  MaxID++; // close btn
		for (i=0; i<6;i++) { UI.IElem[ModifyBtnIDstart+ 1+i].SimpleAdd( 1342, 406+i*70, 170,58, 210+i, MaxID+i, 1320, 384+i*70, 214,102, UI.Sett_GlwOpac*0.5f, 21, 3, 208,84, 107,51 ); } MaxID+=6;
		
		
		// All highlight elements start hidden; RTinputs turns on the one under the mouse.
		for (i=0; i<FixBtnCount; i++) {
			if (UI.IElem[i].GWid>=0) { UI.RElem[UI.IElem[i].GWid].Render = false; }
		}
	}
	
	/**
	 * Runs each frame: hides all highlights, decides per BstScreenMode which IElem entries respond
	 * and which render groups show, then lights the entry under the mouse and fills the slots from
	 * player data; later steps override earlier ones.
	 */
	public static void RTinputs() {
		int i = 0; int j = 0;
		
		// Turn off all graphics
		for (i = 0; i < FixBtnCount; i++) { if (UI.IElem[i].GWid >= 0) { UI.RElem[UI.IElem[i].GWid].Render = false; } }
		
		// Turn on mouse over
		for (i = 0; i< FixBtnCount; i++) { UI.IElem[i].HasMO = true; }
		
		// Full view
		if (BstScreenMode == 0) {
			// Popup open: only the boost slots respond
			if (Pop.Active) {
				// With a popup opened from a selected slot (source ID 100 or more) only those
				// three slots respond; otherwise only the 21 stock slots do.
				for (i = 0; i< FixBtnCount; i++) { UI.IElem[i].HasMO = false; }
				if (Pop.SrcID>=100) { for (i =   4; i < 7; i++) { UI.IElem[i].HasMO = true; } }
				else                { for (i =   7; i <28; i++) { UI.IElem[i].HasMO = true; } }
			} else {
				// Without a popup, the create and modify buttons stay unresponsive in full view.
				for (i = CreateBtnIDstart ; i<CreateBtnIDend;  i++) { UI.IElem[i].HasMO = false; }
				for (i = ModifyBtnIDstart ; i<ModifyBtnIDend;  i++) { UI.IElem[i].HasMO = false; }
			}
			// Create boosts
			for (i = CreateIDstart; i<CreateIDend; i++) {
				UI.RElem[i].Render = false;
			}
			// Modify boosts
			for (i = ModifyIDstart; i<ModifyIDend; i++) {
				UI.RElem[i].Render = false;
			}
			// The full-screen dark is used only behind the panels.
			UI.RElem[DarkID+3].Render = false;
		}
		
		// Create a boost
		if (BstScreenMode == 1) {
			// Popup open: no buttons respond
			if (Pop.Active) {
				for (i = 0; i<FixBtnCount; i++) { UI.IElem[i].HasMO = false; }
			} else {
				for (i = 0; i<CreateBtnIDstart; i++) { UI.IElem[i].HasMO = false; }
				for (i = CreateBtnIDstart; i<CreateBtnIDend; i++) { UI.IElem[i].HasMO = true; }
				for (i = ModifyBtnIDstart ; i<ModifyBtnIDend;  i++) { UI.IElem[i].HasMO = false; }
			}
			// Dark overlay
			UI.RElem[DarkID+3].Render = true;
			// Show boost creation
			for (i = CreateIDstart; i<CreateIDend; i++) {
				UI.RElem[i].Render = true;
			}
			// Modify boosts
			for (i = ModifyIDstart; i<ModifyIDend; i++) {
				UI.RElem[i].Render = false;
			}
		}
		
		// Modify a boost
		if (BstScreenMode == 2) {
				// Modify mode does not look at Pop.Active; the screen and create buttons are
				// turned off here and the modify buttons are set below.
				for (i = 0; i<CreateBtnIDstart; i++) { UI.IElem[i].HasMO = false; }
				for (i = CreateBtnIDstart; i<CreateBtnIDend; i++) { UI.IElem[i].HasMO = false; }
			// Dark overlay
			UI.RElem[DarkID+3].Render = true;
			
			// Hide boost creation
			for (i = CreateIDstart; i<CreateIDend; i++) {
				UI.RElem[i].Render = false;
			}
			// Modify boosts
			UI.IElem[ModifyBtnIDstart+ 0].HasMO = true;
			for (i = ModifyIDstart; i<ModifyIDend; i++) {
				UI.RElem[i].Render = true;
			}
			// All six rows (6 x 7 = 42 elements) are hidden first, then rows holding an option are
			// shown again.
			for (i = ModifyVariables; i<ModifyVariables+42; i++) {
				UI.RElem[i].Render = false;
			}
			
			for (i=0;i<6;i++) {
				if (ModifyOptions[i]>=0) {
					for (j=ModifyVariables+i*7; j<ModifyVariables+i*7+7; j++) {
						UI.RElem[j].Render = true;
					}
					// Options
					UI.IElem[ModifyBtnIDstart+1+i].HasMO = true;
					// The row label reads the band of the chosen option, e.g. option 5 gives 886,
					// the "Recycle this boost" label.
					UI.RElem[ModifyVariables+i*7+3].Sy = 566+ModifyOptions[i]*64;
				} else { UI.IElem[ModifyBtnIDstart+1+i].HasMO = false; }
			}
		}
		
		// Mouse over
		for (i=0; i < FixBtnCount; i++) {
			// The break lets only the first matching entry light up; it must be active, responsive
			// and own a highlight element.
			if (UI.IElem[i].Active && UI.IElem[i].HasMO && vrs.MouseOver == UI.IElem[i].MOid && UI.IElem[i].GWid>=0) { UI.RElem[UI.IElem[i].GWid].Render = true; break; }
		}
		
		
		// Selected + Boosts -> Turn on empty and off active
		for (i=0; i< 24; i++) {
			// All 24 slots start as empty frames with their cards hidden.
			UI.RElem[SltID+i].Render = true;
			 UI.RElem[BstID+i].Render = false;
		}
		
		// Selected boosts -> Turn off empty and on active
		for (i=0; i<3; i++) {
			if (Plr.ActBsts[i]>=0) {
				UI.RElem[SltID+i].Render = false;
				UI.RElem[BstID+i].Render = true;
				// A selected card reads the cell of the boost it refers to, e.g. boost 9 gives
				// (294, 148), the same image its stock slot shows.
				UI.RElem[BstID+i].Sx = 2 + Plr.ActBsts[i]%7*146;
				UI.RElem[BstID+i].Sy = 2 +((int)Math.floor(Plr.ActBsts[i]/7.0))*146;
			}
		}
		// All boosts -> Turn off empty and on active
		for (i=0; i<21; i++) {
			if (Plr.Boosts[i].Active) {
				// Stock slots follow the three selected ones, hence the offset of 3.
				UI.RElem[SltID+i+3].Render = false;
				UI.RElem[BstID+i+3].Render = true;
			}
		}
		// Turn off darks
		for (i=0; i<3; i++) { UI.RElem[DarkID+i].Render = false; }
		
		// Popup - turn on dark
		if (BstScreenMode == 0 && Pop.Active) {
			// A popup from a selected slot darkens the lower area; one from the stock darkens the
			// top and the bottom bar, leaving the stock rows visible.
			if (Pop.SrcID>=100) {
				UI.RElem[DarkID].Render = true;
			} else {
				UI.RElem[DarkID+1].Render = true; UI.RElem[DarkID+2].Render = true;
			}
		}
		
		// Highlight the selected race
		if (BstScreenMode == 1) {
			// Runs after the mouse-over step, so the chosen race stays lit while another button is
			// highlighted.
			for (i=0; i < FixBtnCount; i++) {
				if (UI.IElem[i].Active && UI.IElem[i].HasMO && UI.IElem[i].MOid == 110+CreateSelectedRace) {
					if (UI.IElem[i].GWid>=0) { UI.RElem[UI.IElem[i].GWid].Render = true; }
					break;
				}
			}
		}
	}
	
	/**
	 * Draws every active, visible element among indices 0-399 grouped by ascending layer and then
	 * by source image, then any popup, then the dialog overlay.
	 */
	public static void RTrender( SpriteBatch batch ) {
		int i = 0; int j = 0; int k = 0;
		float CurrOpac = 1f;
		
		
		// Reset color
		if (batch.getColor().a != 1f) { batch.setColor(1,1,1,1); }
		
		// find unique layers
		boolean found = false;
		int lCtr = 0;
		int[] lays = new int[ 50 ];
		// Unused layer slots hold 51 so that after sorting the real layers come first, ascending;
		// this needs every layer number below 51 and at most 50 distinct layers.
		for (i=0; i<50; i++) { lays[i] = 51; }
		
		// find unique sources
		int sCtr = 0;
		int[] srcs = new int[ 113 ];
		for (i=0; i<113; i++) { srcs[i] = -1; }
		
		int eCtr = 0;
		int[] eles = new int[ 400 ];
		for (i=0; i<400; i++) { eles[i] = -1; }
		
		// Load the layers and sources to check
		for (i=0; i<400; i++) {
			if (UI.RElem[i].Active && UI.RElem[i].Render) {
				
				// Elements
				eles[eCtr] = i;
				eCtr++;
				
				// Layers
				k = UI.RElem[i].Layer;
				found = false;
				for (j=0; j<lCtr; j++) {
					if (lays[j]==k) { found = true; break; }
				}
				if (!found) { lays[lCtr] = k; lCtr++; }
				
				// Sources
				k = UI.RElem[i].Src;
				found = false;
				for (j=0; j<sCtr; j++) {
					if (srcs[j] == k) { found = true; break; }
				}
				if (!found) { srcs[sCtr] = k; sCtr++; }
			}
		}
		
		// sort layers
		Arrays.sort(lays);
		
		// render elements
		vrs.UI_EleCtr = eCtr;
		vrs.UI_LayCtr = lCtr;
		vrs.UI_SrcCtr = sCtr;
		int x = 0;
		int y = 0;
		int w = 0;
		int h = 0;
		int srcX = 0;
		int srcY = 0;
		int srcW = 0;
		int srcH = 0;
		// An element is drawn when both its layer and source match, so the order is layer, then
		// source image, then element index; grouping by source cuts texture switches in the
		// SpriteBatch.
		for (int l=0; l<lCtr ; l++) {
			for (int s=0; s<sCtr; s++) {
				for (int e=0; e<eCtr; e++) {
					if (UI.RElem[eles[e]].Src == srcs[s] && UI.RElem[eles[e]].Layer == lays[l]) {
						x = UI.RElem[eles[e]].Rx;
						// Element Y counts down from the top of a 1000 px layout while the batch
						// counts up; an element at Ry 936 with height 58 draws at y 6.
						y = 1000 - UI.RElem[eles[e]].Ry - UI.RElem[eles[e]].Rh;
						w = UI.RElem[eles[e]].Rw;
						h = UI.RElem[eles[e]].Rh;
						srcX = UI.RElem[eles[e]].Sx;
						srcY = UI.RElem[eles[e]].Sy;
						srcW = UI.RElem[eles[e]].Sw;
						srcH = UI.RElem[eles[e]].Sh;
						
						// Opac.
						if (CurrOpac != UI.RElem[eles[e]].Opac) {
							// The color is set only when opacity changes, since it applies to
							// every later draw.
							CurrOpac = UI.RElem[eles[e]].Opac;
							batch.setColor(1,1,1,CurrOpac);
						}
						
						// Render
						if (w == srcW && h == srcH && !UI.RElem[eles[e]].FlipH && !UI.RElem[eles[e]].FlipV) {
							// Equal size with no flip uses the plain region draw; otherwise the
							// source is stretched to w x h and flipped as flagged.
							batch.draw(vrs.BMD[srcs[s]].Txtr, x,y, srcX,srcY, w,h );
						} else {
							batch.draw(vrs.BMD[srcs[s]].Txtr, x,y, w,h, srcX,srcY,srcW,srcH, UI.RElem[eles[e]].FlipH, UI.RElem[eles[e]].FlipV);
						}
					}
				}
			}
		}
		// Reset color
		CurrOpac = 1f;
		batch.setColor(1,1,1,CurrOpac);
		
		// Popups are drawn after all screen elements, so they appear on top.
		if (Pop.Active) { UI.PopupRTrnd(batch); }
		
		// Dialog overlay
		if (vrs.DialogBox > 0) {
			// A black layer at DialogFade opacity covers the camera, then dialog elements from 400
			// up to Dia.RelemID draw in index order without layer sorting.
			batch.setColor(1,1,1,vrs.DialogFade.floatValue() );
			batch.draw(vrs.BlackOver, 0, 0, vrs.camW, vrs.camH );
			batch.setColor(1,1,1,1);
			CurrOpac = 1f;
			for (int e=400; e < Dia.RelemID; e++) {
				if (UI.RElem[e].Render) {
					x = UI.RElem[e].Rx;
					y = 1000 - UI.RElem[e].Ry - UI.RElem[e].Rh;
					w = UI.RElem[e].Rw;
					h = UI.RElem[e].Rh;
					srcX = UI.RElem[e].Sx;
					srcY = UI.RElem[e].Sy;
					srcW = UI.RElem[e].Sw;
					srcH = UI.RElem[e].Sh;
					
					// Opac.
					if (CurrOpac != UI.RElem[e].Opac) {
						CurrOpac = UI.RElem[e].Opac;
						batch.setColor(1,1,1,CurrOpac);
					}
					
					// Render
					if (w == srcW && h == srcH && !UI.RElem[e].FlipH && !UI.RElem[e].FlipV) {
						batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x,y, srcX,srcY, w,h );
					} else {
						batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x,y, w,h, srcX,srcY,srcW,srcH, UI.RElem[e].FlipH, UI.RElem[e].FlipV);
					}
				}
			}
			// Dia.DiaMos holds 10 ints per dialog option; for the option under the mouse (ID
			// 900+i), entries 4-5 place the highlight and entries 6-9 give its source region,
			// drawn at twice its size.
			for (i=0; i<Dia.DiaMoCtr; i++) {
				if (vrs.MouseOver == 900+i) {
					batch.setColor(1,1,1,UI.Sett_GlwOpac*0.5f);
					batch.draw(vrs.BMD[6].Txtr, Dia.DiaMos[i*10+4], 1000-Dia.DiaMos[i*10+5]-102, Dia.DiaMos[i*10+8]*2,Dia.DiaMos[i*10+9]*2, Dia.DiaMos[i*10+6],Dia.DiaMos[i*10+7],Dia.DiaMos[i*10+8],Dia.DiaMos[i*10+9], false, false);
				}
			}
			// Restores full opacity so later drawing with this batch is not faded.
			batch.setColor(1,1,1,1);
		}
	}
	
	/**
	 * Releases the three images that ScreenInits set up.
	 */
	public static void CleanUp() {
		vrs.BMD[100].DisposeImgs();
		vrs.BMD[101].DisposeImgs();
		vrs.BMD[102].DisposeImgs();
	}
	
	// Boost creation costs
	public static String[] BstCosts = new String[3];
}
