/*
 * Builds and draws a battle setup screen: four top panel buttons, a bottom row that shows either
 * PLAY/PRESET/EXIT or LOAD/SAVE/CLOSE, and a panel chosen by SubScreen (-1 overview, 0 game mode,
 * 1 player deck, 2 opponents, 3 environments, 5 presets). Setup must run in the order ScreenInits,
 * PreRnds, MOinits, because each one appends to the shared UI.RElem and UI.IElem slot arrays from
 * where the previous one stopped. SubScreenRnd repaints canvas 101 with the panel's labels.
 * SubScreenData then rebuilds the panel's element slots and calls SubScreenMOs for its input
 * entries, while the text methods repaint canvases 102 to 104 only when their cached strings
 * differ. RTinputs switches glow and slider elements on and off, and RTrender draws all active
 * elements grouped by layer and source texture, with any dialog on top.
 */
package net.torlenix.hd3.rdr;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Arrays;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.fnc.BtlFnc;
import net.torlenix.hd3.fnc.TctFnc;
import net.torlenix.hd3.vrs;

/**
 * All state is static, so every method reads and writes the same fields, and the empty constructor
 * adds nothing to it.
 */
public class Btl
{

	
public Btl()
{}


/**
 * -1 shows the overview text and the simple mode button, 0 to 3 open the panel under the top
 * button with the same index, and 5 opens the preset grid. InfoBoxStr has no text for 4, and
 * SubScreenText only handles 0 to 4.
 */
public static int SubScreen = -1;
/**
 * When true, the game mode panel shows a fixed event label instead of arrow selectors, the
 * opponent race icons lose their hover, and neither the difficulty slider nor the simple mode
 * button is offered.
 */
public static boolean EventMode = false;
public static String EventData = "";
/**
 * Appended unchanged to the end of the event game mode help text in SubScreenText.
 */
public static String EventReward = "";
public static boolean EventCompleted = false;


// game modes
public static final int MaxGameModesFixed = 4;
public static int MaxGameModesVar = MaxGameModesFixed; // dynamic counter
/**
 * Indexed by GameMode, and read only outside EventMode, where SubScreenText names the selected
 * mode.
 */
private static final String[] GameModeNames = {"Single duel","Unpredictable","Mercenaries","Tactical"};
/**
 * The values 0 to 3 double as indexes into GameModeNames and into the gc source table in
 * SubScreenData.
 */
public static final int GM_SingleDuel = 0;
public static final int GM_Unpredictable = 1;
public static final int GM_MercBoss = 2;
public static final int GM_Tactical = 3;

public static final int GM_ExplorationNorm = 800;
public static final int GM_ExplorationGate = 801;
/**
 * Event modes use large values that cannot collide with the fixed mode indexes; the code only ever
 * compares them for equality.
 */
public static final int GM_EV_Ambush = 900;
public static final int GM_EV_Blueprint = 901;

public static final int GenMaxTactic = 5;
/**
 * PlrGenTactic indexes this list. SubScreenRnd paints the same words two per row after a leading
 * 'tactic' label, so tactic t sits in cell t + 1 of that grid.
 */
public static final String[] GenTacticNames = {"Balanced","Fleet","Control","Defense","Random"};
public static final int OppMaxDeckLevel = 150; // max level for decks of AI opponents

private static String[] OppNames = {"PLAYER","OPPONENT 1","OPPONENT 2","OPPONENT 3"};


// environments
public static final int MaxEnvirs = 12; // regular
/**
 * Thirteen names for indexes 0 to MaxEnvirs: 0 is 'None' and is skipped when active environments
 * are listed, and MaxEnvirs itself is 'Random'. SubScreenRnd lays the names out five per row, so
 * index e sits at x = 4 + (e % 5) * 404 in row floor(e / 5).
 */
public static final String[] EnvNames = {
	"None", // 0
	"Combat passives", // 1
	"Fleet passives", // 2
	"Shielded", // 3
	"Energy vortex", // 4
	"Asteroids", // 5
	"Void", // 6
	"Reinforcements", // 7
	"Fortifications", // 8
	"Relentless", // 9
	"Limited", // 10
	"Cloakfield", // 11
	"Random"}; // 12

/**
 * True for the environments that have a selectable variant (1, 2, 8, 10 and 11). Only for those
 * does SubScreenData add value arrows and a label, and does VarLabelRnd paint a value from
 * EnvVals.
 */
public static final boolean[] EnvSettings = {false,true,true,false,false,false,false,false,true,false,true,true,false};


// dialog variables
public static int _Plrlvl = 0;
/**
 * InfoTitle, InfoText and SubScreenText hold the wanted strings, and their _RND twins hold what
 * was last painted; a canvas is repainted only when the two differ. ScreenInits empties the _RND
 * copies so a fresh canvas is always painted once.
 */
public static String InfoTitle = "";
public static String InfoText = "";
public static String InfoTitle_RND = "";
public static String InfoText_RND = "";
public static String SubScreenText = "";
public static String SubScreenText_RND = "";
/**
 * VarLabelText is the change key for canvas 104. For mercenaries it joins level and name, although
 * the two are painted as separate labels.
 */
private static String VarLabelText = "";
private static String VarLabelText_RND = "";


// other variables
public static int SliderID = -1;
public static int SliderX = 0;
public static int SliderY = 0;
public static int SliderW = 0;
public static double SliderMouse = -1;


// battle and event variables
public static int GameMode = 0;
/**
 * Variant inside an event mode: 0 or 1 for GM_EV_Ambush, and only 0 for GM_EV_Blueprint.
 */
public static int SubMode = 0;
/**
 * Also chooses between five deck option buttons (default) and two (classic) on the player panel.
 */
public static boolean DefaultMode = true; // classic mode off when true

/**
 * Index 0 to 3 into the card source labels 'core vs core', 'custom vs custom', 'core vs custom'
 * and 'custom vs core', kept separately for each of the two modes that offer a card source.
 */
public static int Single_cardset = 0;
public static int Unpred_cardset = 0;

/**
 * Merc_currBoss 0 means a random mercenary and 200 a custom one; any other value indexes
 * vrs.MercData and vrs.CardData directly.
 */
public static int Merc_currLvl = -1;
public static int Merc_currRace = -1;
public static int Merc_currBoss = -1;

/**
 * Tact_currOpp is a card index, looked up only when it lies between 0 and 3600 and that card's
 * CardID is positive; otherwise it is shown as unknown. ScreenInits refreshes Tact_currDiff
 * through TctFnc.
 */
public static int Tact_currRace = -1;
public static int Tact_currOpp = -1;
public static int Tact_currDiff = -1;

public static int PlrDeckType = 0; // 0 = self made deck, 1 = generated deck
/**
 * Two decimal digits, with the tens digit for the first race, the units digit for the second, and
 * 9 meaning random. For example, 37 gives races 3 and 7, which RTinputs maps to icon ids 14 and
 * 28.
 */
public static int PlrGenDeckID = -1;
public static int PlrGenTactic = 0;

/**
 * Number of opponent buttons laid out in the opponent panel. OppSelected picks which entry of
 * OppDeckIDs and OppDeckLvls the race icons, level label and slider show.
 */
public static int OppCount = 1;
public static int OppSelected = 0;
/**
 * Same two-digit race encoding as PlrGenDeckID; the bottom bar summary reads only entry 0.
 */
public static int[] OppDeckIDs = {-1,-1,-1};
public static String[] OppDeckLvls = {"","",""}; // encoded levels, decoded with Msc.RndDecr


/**
 * Which of the three Envs slots the arrow and value controls edit.
 */
public static int EnvSlotSelected = 0;
/**
 * Per-slot index into EnvNames (0 = none); EnvVals holds the variant for the same slot.
 */
public static int[] Envs = new int[3];
public static int[] EnvVals = new int[3];


// preset variables
public static int PresetPrevPanel = -1;
/**
 * Twenty-four names shown as six screen rows of four. Entry r*4 + c appears at row r, column c,
 * and its button's hover id is 9 plus the index.
 */
public static String[] PresetNames = new String[24];
/**
 * -1 means no preset is chosen, and the bottom bar then asks for one.
 */
public static int PresetSelected = -1;



// element ID references
private static int MaxID = -1; // current last element ID
/**
 * Marks six bottom-button slots: the first three show PLAY/PRESET/EXIT and the next three show
 * LOAD/SAVE/CLOSE, at the same three screen positions.
 */
private static int BtmBtnID = -1; // start of bottom buttons
/**
 * Slots from SubIDstart to SubIDend belong to the open panel and are rebuilt by SubScreenData.
 * Slots from SubIDend to SubBtnIDend hold that panel's glow images, placed by SubScreenMOs.
 */
private static int SubIDstart = -1; // start of sub-screen specific elements
private static int SubIDend = -1;

/**
 * Eight entries: four top buttons, three bottom buttons and the simple mode button. This matches
 * both the UI.IElem entries MOinits creates and the glow slots PreRnds leaves free.
 */
private static int FixBtnCount = MaxGameModesFixed + 4;
/**
 * Range of UI.IElem entries that belong to the open panel; entries below BtnIDstart are the fixed
 * buttons.
 */
private static int BtnIDstart = -1; // start of this-screen specific buttons
private static int BtnIDend = -1;
private static int SubBtnIDend = -1; // end of sub-screen specific mouseovers

/**
 * Slot range of the difficulty slider inside the opponent panel, hidden unless RTinputs sees
 * SliderID 0. SliderMOid is the slider's input entry.
 */
private static int SliderIDstart = -1;
private static int SliderIDend = -1;
private static int SliderMOid = -1;

/**
 * Panel shown on the previous SubScreenData call, used to decide whether the panel background
 * slots can be reused.
 */
private static int LastSubScrn = -1;

/**
 * First of the three slots RTinputs toggles as the simple mode button, and that button's input
 * entry.
 */
private static int SimpleModeBtn = -1;
private static int SimpleModeIelem = -1;


/**
 * Resets the slot counter and text caches, sizes the five drawing canvases, refreshes the tactical
 * tier, and appends the banners and the top and bottom button frames. It must come before PreRnds,
 * which keeps appending from MaxID.
 */
public static void ScreenInits()
{
	int i = 0;
	int[] vals = new int[0];
	
	MaxID = 0;
	
	InfoTitle_RND = "";
	InfoText_RND = "";
	SubScreenText_RND = "";
	VarLabelText_RND = "";
	
	// Forgets the last panel, so the next SubScreenData builds a new panel background instead of
	// reactivating five old slots.
	LastSubScrn = -1;
	
	
	UI.ResetElements();
	
	
	TctFnc.Init();
	
	// The tier is recomputed only for a valid race and opponent pair; otherwise the old
	// Tact_currDiff stays.
	if(TctFnc.ValidOpp(Tact_currRace,Tact_currOpp)) {Tact_currDiff = TctFnc.DiffTier(Tact_currOpp, Tact_currRace);}
	
	
	// initiate textures
	vrs.BMD[100].Initer(0, 2048, 1024, 2048, 1024, true, true); // bg canvas
	// Canvases 100 to 104 belong to this screen and are freed in CleanUp. Going by the calls here,
	// 100 holds static graphics, 101 the panel labels, 102 the panel help text, 103 the bottom bar
	// text and 104 short value labels.
	vrs.BMD[101].Initer(0, 2048, 512, 2048, 512, true, true); // content canvas
	vrs.BMD[102].Initer(0, 2048, 256, 2048, 256, true, true); // sub text canvas
	vrs.BMD[103].Initer(0, 1024, 256, 1024, 256, true, true); // btm text canvas
	vrs.BMD[104].Initer(0, 512, 128, 512, 128, true, true); // var labels canvas
	
	
	// back layer, 0
	MaxID += UI.DefaultUIelem(0,0,0,1600,70,MaxID,0); // top banner
	// MaxID grows by whatever each DefaultUIelem call returns, so every later SimpleAdd writes to
	// the next free slot.
	MaxID += UI.DefaultUIelem(0,0,782,1600,218,MaxID,0); // bottom banner
	MaxID += UI.DefaultUIelem(1,106,80,1388,218,MaxID,0); // subscreen background
	
	
	// mid layers, 1
	vals = new int[] {41,459,877,1295};
	// The four top buttons sit 418 px apart starting at x = 41. The same x values return in
	// PreRnds and MOinits, so all three places must change together.
	for(i=0;i<4;i++) {MaxID += UI.DefaultUIelem(2,vals[i],6,264,58,MaxID,1);} // top button backs
	
	vals = new int[] {325,437,743,855,1161,1273};
	for(i=0;i<6;i++) {MaxID += UI.DefaultUIelem(4,vals[i],10,16,50,MaxID,1);} // top button dividers
	
	vals = new int[] {347,765,1183};
	for(i=0;i<3;i++) {MaxID += UI.DefaultUIelem(6,vals[i],6,70,58,MaxID,1);} // top button net icons
	
	vals = new int[] {788,862,936};
	// Three bottom button frames are stacked 74 px apart from y = 788; PreRnds places both caption
	// sets at these same y values.
	for(i=0;i<3;i++) {MaxID += UI.DefaultUIelem(2,1388,vals[i],170,58,MaxID,1);} // bottom buttons backs
	
	MaxID += UI.DefaultUIelem(4,1366,792,16,198,MaxID,1); // bottom button dividers
}


/**
 * Paints the static captions and decorations onto canvas 100 and appends the texture elements that
 * show them. It then reserves a gap for the fixed glow elements before the panel range. It needs
 * ScreenInits first, because it continues from that method's MaxID.
 */
public static void PreRnds()
{
	int i = 0;
	Txt.SetTextFormat(Txt.UIbtnCap_TF);
	Txt.TF_spaceSize = 7;
	
	
	// canvas 100
	vrs.BMD[100].ClearPixmap(0, 0, vrs.BMD[100].Pw, vrs.BMD[100].Ph);
	
	
	UI.ElementPres(100,4,4,100,1426,202);
	UI.ElementPres(100,4,214,100,1306,210);
	UI.ElementPres(100,4,430,100,882,62);
	
	UI.ElementPres(100,4,500,100,700,62);
	UI.ElementPres(100,714,500,100,444,62);
	UI.ElementPres(100,894,430,100,72,62);
	UI.ElementPres(100,1164,500,100,342,62);
	UI.ElementPres(100,974,430,100,422,62);
	
	UI.ElementPres(101,774,570,100,344,62);
	UI.ElementPres(101,1124,570,100,424,62);
	UI.ElementPres(101,4,570,100,762,62);
	
	UI.ElementPres(102,1334,640,100,192,51);
	UI.ElementPres(102,1084,704,100,232,51);
	
	
	// create text for top/bot button backs
	String[] txts = {"GAME MODE","YOUR DECK","OPPONENT(S)","ENVIRONMENT"};
	// Each RenderText result is copied out of vrs.BMD[4] straight away, before the next call
	// overwrites it; the same render-then-copy pattern is used throughout this screen.
	for(i=0;i<4;i++)
	{
		Txt.RenderText(txts[i], -1, 0, 0, 244, 37, true, false);
		// Captions land at x = 14 + i*270, y = 653. The top button elements below sample 13 px
		// higher (x = 4 + i*270, y = 640), so each caption sits inside its 58 px tall button
		// image.
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 14 + (i*270), 690-37, 0, 0, 244, 37);
	}
	
	Txt.RenderText("SIMPLE MODE", -1, 0, 0, 244, 37, true, false);
	vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1322, 717, 0, 0, 244, 37);
	
	
	// bottom button captions
	txts = new String[] {"PLAY","PRESET","EXIT","LOAD","SAVE","CLOSE"};
	for(i=0;i<6;i++)
	{
		Txt.RenderText(txts[i], -1, 0, 0, 150, 37, true, false);
		// Bottom captions run six in a row, 180 px apart. Captions 0 to 2 are sampled as the left
		// set, and captions 3 to 5, starting at x = 544, as the right set.
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 14 + (i*180), 717, 0, 0, 150, 37);
	}
	
	
	// arrow button graphics
	for(i=0;i<3;i++)
	{
		vrs.BMD[100].DrawPix(1102 + (i*30), 644, 3, 204, 24, 30, 50, false);
		vrs.BMD[100].DrawPix(1220 + (i*30), 644, 3, 234, 24, 30, 50, false);
	}
	
	
	
	
	// top, texture regions for buttons
	for(i=0;i<4;i++) {UI.RElem[MaxID].SimpleAdd((41+(i*418)), 6, 264, 58, 1f, 6, 100, 4 + (i*270), 690-50, 264, 58); MaxID++;} //  top buttons
	
	// panel backs
	for(i=0;i<2;i++)
	{
		// Two darkened panel backs: i = 0 at (147, 84) for the panel area and i = 1 at (41, 786)
		// for the bottom bar, both sampled from the same canvas area.
		UI.RElem[MaxID].SimpleAdd((147-(i*106)), (84+(i*702)), 1306, 210, (0.6f * UI.Sett_DrkOpac), 3, 100, 4, 214, 1306, 210); MaxID++;
		MaxID += UI.DefaultUIelem(3,(148-(i*106)),(86+(i*702)),1304,206,MaxID,1);
	}
	
	UI.RElem[MaxID].SimpleAdd(148, 86, 1304, 206, 1f, 6, 101, 4, 4, 1304, 206); MaxID++; // texture region for current subscreen
	UI.RElem[MaxID].SimpleAdd((42), (788), (1020), 206, 1f, 6, 103, 4, 4, 1020, 206); MaxID++; // instructions text region
	// RTinputs treats the three slots starting here as one unit and shows them only on the
	// overview with EventMode off.
	SimpleModeBtn = MaxID;
	MaxID += UI.DefaultUIelem(2, 668, 330, 264, 58, MaxID, 1); // simple mode button backs
	UI.RElem[MaxID].SimpleAdd(678, 330, 244, 58, 1f, 6, 100, 1322, 1010-306, 244, 58); MaxID++; // simple mode button texture element
	
	// Both caption sets occupy the same three screen positions. All six start hidden, and
	// SubScreenData turns on one set.
	BtmBtnID = MaxID; // start of bottom buttons (must be 6)
	for(i=0;i<3;i++) {UI.RElem[MaxID].SimpleAdd(1388, (788+(i*74)), 170, 58, 1f, 6, 100, 4 + (i*180), 704, 170, 58); MaxID++;} //  left bottom buttons
	for(i=0;i<3;i++) {UI.RElem[MaxID].SimpleAdd(1388, (788+(i*74)), 170, 58, 1f, 6, 100, 544 + (i*180), 704, 170, 58); MaxID++;} //  right bottom buttons
	for(i=BtmBtnID;i<BtmBtnID + 6;i++) {UI.RElem[i].Render = false;}
	
	// The FixBtnCount slots between MaxID and SubIDstart are filled by MOinits with glow elements
	// for the fixed buttons, so MOinits must run while MaxID still has this value. All three panel
	// bounds start equal, which means an empty panel.
	SubIDstart = MaxID + FixBtnCount;
	SubIDend = MaxID + FixBtnCount;
	SubBtnIDend = MaxID + FixBtnCount;
	
	// Pushes the finished canvas to the texture RTrender draws from; any later paint on canvas 100
	// would need another push.
	vrs.BMD[100].DrawToTxtr();
}


/**
 * Repaints canvas 101 from scratch with the labels and icons that the current panel's elements
 * sample: the info title and text first, then per-panel captions at fixed canvas positions. These
 * positions are paired with the source rectangles in SubScreenData and must change with them; most
 * elements sample 13 px above where the text was painted.
 */
public static void SubScreenRnd()
{
	int i = 0;
	String txt = "";
	
	
	// canvas 101
	vrs.BMD[101].ClearPixmap(0, 0, vrs.BMD[101].Pw, vrs.BMD[101].Ph);
	
	
	// infotitle
	txt = InfoBoxStr(true, SubScreen);
	Txt.RenderText(txt, Txt.Dialog_TF, 0, 0, 800, 40, true, false);
	// With blending off, drawPixmap copies pixels including transparent ones, so the text area
	// replaces the old content instead of mixing with it.
	Pixmap.setBlending(Pixmap.Blending.None);
	vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 256, 10, 0, 0, 800, 40);
	
	
	// infotext
	txt = InfoBoxStr(false, SubScreen);
	Txt.TF_spaceSize = 7;
	Txt.TF_linebreakPix = 29;
	Txt.RenderText(txt, -1, 0, 0, 1280, 160, true, false);
	Pixmap.setBlending(Pixmap.Blending.None);
	vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 16, 46, 0, 0, 1280, 160);
	

	// this-screen buttons
	Txt.SetTextFormat(Txt.UIbtnCap_TF);
	Txt.TF_spaceSize = 7;
	
	
	// gamemode subscreen
	if(SubScreen == 0)
	{
		String[] txts = {"DEFAULT","CLASSIC"};
		for(i=0;i<2;i++)
		{
			Txt.RenderText(txts[i], -1, 0, 0, 244, 37, true, false);
			// DEFAULT and CLASSIC are painted at (1328, 17) and (1328, 77); the toggle elements
			// sample (1318, 4 + i*60).
			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1328, 17 + (i*60), 0, 0, 244, 37);
		}
		
		
		// In event mode a single label is painted, in the first left slot at (1600, 17), which is
		// the area SubScreenData reads for the event selector display.
		if(EventMode) // dynamic labels
		{						
			if(GameMode == GM_EV_Ambush)
			{
				if(SubMode == 0) {txts = new String[] {"Ambush"};}
				if(SubMode == 1) {txts = new String[] {"Mercenary ambush"};}
			}
			
			if(GameMode == GM_EV_Blueprint)
			{
				if(SubMode == 0) {txts = new String[] {"Blueprint"};}
			}
		}
		
		else
		{
			// labels fixed order to correspond to order in background pre-rendering
			txts = new String[] {"Single Duel","Unpredictable","card source","core vs core","custom vs custom",
					"core vs custom","custom vs core","Mercenaries","Tactical"};
		}
		
		
		// Labels 0 to 7 stack at x = 1600, 60 px apart, and label 8 goes to x = 1150. For example,
		// 'Mercenaries' (7) lands at y = 437 and 'Tactical' (8) at (1150, 437), matching the gc
		// entries (1600, 424) and (1150, 424) in SubScreenData.
		for(i=0;i<txts.length;i++)
		{
			if(i < 8) // left
			{
				Txt.RenderText(txts[i], -1, 0, 0, 442, 37, true, false);
				vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1600, 17 + (i*60), 0, 0, 402, 37);
			}
			
			else // right
			{
				Txt.RenderText(txts[i], -1, 0, 0, 442, 37, true, false);
				vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1150, 437 - (i - 8) * 60, 0, 0, 402, 37);
			}
		}
	}
	
	
	// player deck
	if(SubScreen == 1)
	{
		// Deck type captions are painted at x = 14 and 444, y = 423; the selector displays sample
		// (4 + i*430, 410).
		String[] txts = {"SELF MADE DECK","GENERATED DECK"};
		for(i=0;i<2;i++)
		{
			Txt.RenderText(txts[i], -1, 0, 0, 400, 37, true, false);
			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 14 + (i*430), 423, 0, 0, 400, 37);
		}
		
		
		// labels
		txts = new String[] {"SELECT DECK","EDIT DECK","FLAGSHIP","BOOSTS","MERC"};
		for(i=0;i<5;i++)
		{
			Txt.RenderText(txts[i], -1, 0, 0, 244, 37, true, false);
			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1330, 17 + (i*60), 0, 0, 244, 37);
		}
		
		// Painted two per row: 'tactic' and 'balanced' on the first row, then 'fleet' and
		// 'control', then 'defense' and 'random'.
		txts = new String[] {"tactic","balanced","fleet","control","defense","random"};
		for(i=0;i<3;i++)
		{
			Txt.RenderText(txts[i*2], -1, 0, 0, 164, 37, true, false);
			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1590, 17 + (i*60), 0, 0, 164, 37);
			Txt.RenderText(txts[(i*2) + 1], -1, 0, 0, 164, 37, true, false);
			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1760, 17 + (i*60), 0, 0, 164, 37);
		}
		
		
		// Race labels go to (14, 289) and (898, 289); the race row elements sample (4 + i*884,
		// 276).
		txts = new String[] {"race 1","race 2"};
		for(i=0;i<2;i++)
		{
			Txt.RenderText(txts[i], -1, 0, 0, 102, 37, true, false);
			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 14 + (i*884), 423-134, 0, 0, 102, 37);
		}
		
		
		// card icon backs
		for(i=0;i<9;i++)
		{
			// Nine icon backs 76 px apart, plus a tenth at x = 121 + 9*76 = 805 from another
			// source area, form the 768 px strip at (121, 273) that each race row samples.
			vrs.BMD[101].DrawPix(121 + (i*76), 409-136, 0, 4 + (i*84), 550, 84, 64, true);
		}
		
		vrs.BMD[101].DrawPix(805, 409-136, 0, 676, 418, 84, 64, true);
		
		
		
		vrs.BMD[101].DrawPix(4, 476-136, 0, 4, 614, 756, 64, false);
		vrs.BMD[101].DrawPix(760, 476-136, 0, 676, 482, 84, 64, false);
		
		
		
		// stat icons
		for(i=0;i<10;i++)
		{
			vrs.BMD[101].DrawPix(13 + (i*84), 483-136, 3, 6, 292, 33, 10, true);
			vrs.BMD[101].DrawPix(46 + (i*84), 483-136, 3, 269, 292, 33, 10, true);
			
			vrs.BMD[101].DrawPix(13 + (i*84), 523-136, 3, 6, 302, 33, 10, true);
			vrs.BMD[101].DrawPix(46 + (i*84), 523-136, 3, 269, 302, 33, 10, true);
		}
		
		

		
		// self made deck texts
		Txt.SetTextFormat(Txt.UIbtnCap_TF);
		Txt.TF_charSpace = 0;
		Txt.TF_align = 0;
		
		
		
		vrs.BMD[101].DrawPix(12, 363-136, 0, 1556, 296, 46, 36, true);
		// The deck number is one-based: ActDeck 2 prints '3.', and no deck (-1) prints '0.'.
		Txt.RenderText(((Plr.ActDeck + 1) + "."), -1, 0, 0, 60, 37, true, false);
		vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 62, 365-136, 0, 0, 60, 37);
		
		txt = "(no deck)";
		if(Plr.ActDeck >= 0) {txt = Plr.Decks[Plr.ActDeck].Name;}
		
		// Rendered on a 2048 px wide area so that TF_finWidth afterwards reports the full name
		// width, before the final render at 530 px.
		Txt.RenderText(txt, -1, 0, 0, 2048, 37, true, true);
		
		// shorten the deck name until it fits
		while(Txt.TF_finWidth > 530)
		{
			// Each pass drops six characters and appends '...', a net loss of three. So
			// 'ABCDEFGHIJ' becomes 'ABCD...' and then 'A...', stopping once the text fits in 530
			// px.
			txt = txt.substring(0,txt.length() - 6);
			txt += "...";
			
			Txt.RenderText(txt, -1, 0, 0, 2048, 37, true, true);
		}
		
		
		Txt.RenderText(txt, -1, 0, 0, 530, 37, true, false);
		vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 111, 365-136, 0, 0, 530, 37);
		
		
		
		// deck base engine icon
		if(Plr.ActDeck >= 0)
		{
			// Engine icons lie in one row 72 px apart, so BaseEng n is read from x = 4 + 72n.
			vrs.BMD[101].DrawPix(747, 345-136, 0, 4 + (Plr.Decks[Plr.ActDeck].BaseEng * 72), 402, 72, 72, false);
		}

		
		vrs.BMD[101].DrawPix(874, 363-136, 0, 1556, 346, 36, 36, true);
		vrs.BMD[101].DrawPix(977, 363-136, 0, 1596, 346, 36, 36, true);
		vrs.BMD[101].DrawPix(1080, 363-136, 0, 1636, 346, 36, 36, true);
		
		vrs.BMD[101].DrawPix(1204, 363-136, 0, 1556, 296, 46, 36, true);
		
		
		Txt.TF_charSpace = 1;
		
		// txt stays '0' for all four counters when no deck is selected, because the later lines
		// reassign it only when ActDeck >= 0.
		txt = "0";
		if(Plr.ActDeck >= 0) {txt = ("" + Plr.Decks[Plr.ActDeck].ShipCtr);}
		Txt.RenderText(txt, -1, 0, 0, 50, 37, true, false);
		vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 911, 365-136, 0, 0, 50, 37);
		
		if(Plr.ActDeck >= 0) {txt = ("" + Plr.Decks[Plr.ActDeck].StructCtr);}
		Txt.RenderText(txt, -1, 0, 0, 50, 37, true, false);
		vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1012, 365-136, 0, 0, 50, 37);
		
		if(Plr.ActDeck >= 0) {txt = ("" + Plr.Decks[Plr.ActDeck].ActCtr);}
		Txt.RenderText(txt, -1, 0, 0, 50, 37, true, false);
		vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1121, 365-136, 0, 0, 50, 37);
		
		if(Plr.ActDeck >= 0) {txt = ("" + Plr.Decks[Plr.ActDeck].CardCtr);}
		Txt.RenderText(txt, -1, 0, 0, 50, 37, true, false);
		vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1256, 365-136, 0, 0, 50, 37);
	}
	
	
	
	// opponent
	if(SubScreen == 2)
	{
		String[] txts = new String[] {};
		
		
		// label buttons
		txts = new String[] {"OPPONENT 1","OPPONENT 2","OPPONENT 3","difficulty"};
		for(i=0;i<4;i++)
		{
			Txt.RenderText(txts[i], -1, 0, 0, 244, 37, true, false);
			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1330, 17 + (i*60), 0, 0, 244, 37);
		}
		
		
		
		// race labels
		txts = new String[] {"race 1","race 2"};
		
		// Mercenary and tactical modes have a single race row (SubScreenData sets max to 1), so
		// the first label loses its number.
		if((GameMode == GM_MercBoss) || (GameMode == GM_Tactical)) {txts[0] = "race";}
		
		for(i=0;i<2;i++)
		{
			Txt.RenderText(txts[i], -1, 0, 0, 102, 37, true, false);
			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 14 + (i*884), 423-134, 0, 0, 102, 37);
		}
		
		
		// card icon backs
		for(i=0;i<9;i++)
		{
			vrs.BMD[101].DrawPix(121 + (i*76), 409-136, 0, 4 + (i*84), 550, 84, 64, true);
		}
		
		vrs.BMD[101].DrawPix(805, 409-136, 0, 676, 418, 84, 64, true);
		
		
		
		vrs.BMD[101].DrawPix(4, 476-136, 0, 4, 614, 756, 64, false);
		vrs.BMD[101].DrawPix(760, 476-136, 0, 676, 482, 84, 64, false);
		
		
		
		// stat icons
		for(i=0;i<10;i++)
		{
			vrs.BMD[101].DrawPix(13 + (i*84), 483-136, 3, 6, 292, 33, 10, true);
			vrs.BMD[101].DrawPix(46 + (i*84), 483-136, 3, 269, 292, 33, 10, true);
			
			vrs.BMD[101].DrawPix(13 + (i*84), 523-136, 3, 6, 302, 33, 10, true);
			vrs.BMD[101].DrawPix(46 + (i*84), 523-136, 3, 269, 302, 33, 10, true);
		}
		
		
		// difficulty level selector
		if((GameMode != GM_EV_Ambush) && (GameMode != GM_EV_Blueprint) && (GameMode != GM_Tactical))
		{
			// Uses the same condition under which SubScreenData builds the slider. The call is
			// given canvas 101 and (4, 410), the area the slider frame element samples.
			UI.PopupSliderContents(200,101,4,410);
		}
		
		
		// Refreshes canvas 104 so the value label matches the freshly painted panel.
		VarLabelRnd();
	}
	
	
	// environments
	if(SubScreen == 3)
	{
		// environment name labels
		
		for(i=0;i<=MaxEnvirs;i++)
		{
			// Thirteen names, five per row. For index 7, 'Reinforcements', x = 4 + 2*404 = 812 and
			// y = 229 + 1*56 = 285; the environment displays sample 13 px higher, at y = 216 +
			// row*56.
			Txt.RenderText(EnvNames[i], -1, 0, 0, 400, 37, true, false);
			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4 + ((i % 5) * 404), (229 + (int)Math.floor(i * 0.2) * 56), 0, 0, 400, 37);
		}

		VarLabelRnd();
	}
	
	// Preset names are painted as six canvas columns of four, with column i at x = 4 + i*334;
	// SubScreenData turns each canvas column into a screen row.
	if(SubScreen == 5)
	{
		for(i=0;i<6;i++)
		{
			for(int j=0;j<4;j++)
			{
				Txt.RenderText(PresetNames[j + i * 4], -1, 0, 0, 330, 37, true, false);
				vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4 + (i * 334), 229 + (j * 60), 0, 0, 330, 37);
			}
		}
	}
	
	vrs.BMD[101].DrawToTxtr();
}


/**
 * Rebuilds the open panel's element slots. It deactivates last time's range, picks the
 * bottom-button set, then appends this panel's frames and texture regions from SubIDstart while
 * counting SubIDend up. It ends by calling SubScreenMOs, which places the input entries and glow
 * slots right after SubIDend, so nothing may append in between.
 */
public static void SubScreenData()
{
	int i = 0;
	
	
	// disable all subscreen-specific elements
	for(i=SubIDstart;i<SubIDend;i++)
	{
		UI.RElem[i].Active = false;
	}
	
	// Resetting the end pointer lets the new panel overwrite the same slots.
	SubIDend = SubIDstart;
	
	
	
	// disable bottom buttons and enable what's needed for current subscreen
	for(i=BtmBtnID;i<BtmBtnID + 6;i++) {UI.RElem[i].Render = false;}
	
	// The preset panel shows LOAD/SAVE/CLOSE (slots 3 to 5); every other panel shows
	// PLAY/PRESET/EXIT.
	if(SubScreen == 5) {for(i=BtmBtnID + 3;i<BtmBtnID + 6;i++){UI.RElem[i].Render = true;}}
	
	else {for(i=BtmBtnID;i<BtmBtnID + 3;i++){UI.RElem[i].Render = true;}}
	
	
	// new element layout, only if subscreen is different from last text render
	if(SubScreen >= 0)
	{
		// When the same panel opens again, the five slots that its background filled last time are
		// reactivated as they are instead of being rebuilt. This relies on DefaultUIelem(1, ...)
		// having filled exactly five slots.
		if(LastSubScrn == SubScreen)
		{
			for(i=SubIDend;i<SubIDend+5;i++) {UI.RElem[i].Active = true;}
			SubIDend += 5;
		}
		
		else // subscreen panel
		{
			SubIDend += UI.DefaultUIelem(1,46,330,1508,420,SubIDend,0);
		}
		
		LastSubScrn = SubScreen;
		
		
		// The preset grid takes the space the help text would use, so panel 5 gets no help text
		// elements.
		if(SubScreen != 5) // only if sub is different from 5
		{
			SubIDend += UI.DefaultUIelem(3,88,546,1424,198,SubIDend,1); // sub text panel back
			// The paper is drawn at 0.6 times UI.Sett_DrkOpac, and the canvas 102 text that
			// SubScreenText paints is drawn over it.
			UI.RElem[SubIDend].SimpleAdd((87), (544), (1426), (202), (0.6f * UI.Sett_DrkOpac), 3, 100, 4, 4, 1426, 202); SubIDend++; // sub text panel paper
			UI.RElem[SubIDend].SimpleAdd((160), (546), (1280), (200), 1f, 6, 102, 4, 4, 1280, 200); SubIDend++; // sub text texture
		}
	}
	

	
	// gamemode subscreen (0)
	if(SubScreen == 0)
	{
		if(!EventMode)
		{
			SubIDend += UI.DefaultUIelem(11,88,336,702,58,SubIDend,1); // gamemode arrows back
			UI.RElem[SubIDend].SimpleAdd((217), (334), (444), (62), (0.6f * UI.Sett_DrkOpac), 3, 100, 714, 500, 444, 62); SubIDend++; // gamemode dividers
			
			SubIDend += UI.DefaultUIelem(2,964,336,264,58,SubIDend,1); // default toggle back
			SubIDend += UI.DefaultUIelem(2,1248,336,264,58,SubIDend,1); // classic toggle back
			
			
			// The two arrows sit 582 px apart (x = 88 and 670), around the 442 px mode display at
			// x = 218.
			for(i=0;i<2;i++) {UI.RElem[SubIDend].SimpleAdd((88 + i*582), 336, 120, 58, 1f, 6, 100, 1208 - 124*i, 640, 120, 58); SubIDend++;} // arrow buttons
			
			
			
			for(i=0;i<2;i++) // top two fixed
			{
				UI.RElem[SubIDend].SimpleAdd((964 + 284*i), 336, 264, 58, 1f, 6, 101, 1318, 4 + i*60, 264, 58); SubIDend++;
			}
			
			// Source x,y pairs on canvas 101 for each fixed game mode; GameMode 3 gives (1150,
			// 424), where 'Tactical' was painted. Only indexes 0 to 3 are covered, and this branch
			// runs only outside EventMode.
			int[] gc = {1600,4,1600,64,1600,424,1150,424};
			UI.RElem[SubIDend].SimpleAdd((218), (336), (442), (58), (1f), 6, 101, (gc[GameMode*2]), (gc[GameMode*2 + 1]), 442, 58); SubIDend++; // current main gamemode
			
			
			
			// further settings
			
			// card source
			if((GameMode == GM_SingleDuel) || (GameMode == GM_Unpredictable))
			{
				SubIDend += UI.DefaultUIelem(12,449,406,702,128,SubIDend,1); // cardset back
				
				for(i=0;i<2;i++) {UI.RElem[SubIDend].SimpleAdd((578), (404 + i*70), (444), (62), (0.6f * UI.Sett_DrkOpac), 3, 100, 714, 500, 444, 62); SubIDend++;} // dividers
				for(i=0;i<2;i++) {UI.RElem[SubIDend].SimpleAdd((449 + 582*i), 476, 120, 58, 1f, 6, 100, 1208 - 124*i, 640, 120, 58); SubIDend++;} // arrow buttons
				
				
				if((GameMode == GM_SingleDuel) || (GameMode == GM_Unpredictable))
				{
					UI.RElem[SubIDend].SimpleAdd((690), (406), (220), (58), (1f), 6, 101, (1600), (124), 220, 58); // side decoration
					UI.RElem[SubIDend].SimpleAdd((579), (406), (442), (58), (1f), 6, 101, (1600), (124), 442, 58); // source display
					SubIDend++;
					
					// Cardset n reads canvas row 184 + 60n, the labels 'core vs core' to 'custom
					// vs core' painted from y = 197.
					if(GameMode == GM_SingleDuel) {UI.RElem[SubIDend].SimpleAdd((579), (476), (442), (58), (1f), 6, 101, (1600), (184 + 60*Single_cardset), 442, 58);}
					if(GameMode == GM_Unpredictable) {UI.RElem[SubIDend].SimpleAdd((579), (476), (442), (58), (1f), 6, 101, (1600), (184 + 60*Unpred_cardset), 442, 58);}
					SubIDend++;
				}
			}
		}
		
		
		else
		{
			if((GameMode == GM_EV_Ambush) || (GameMode == GM_EV_Blueprint))
			{
				UI.RElem[SubIDend].SimpleAdd((217), (334), (444), (62), (0.6f * UI.Sett_DrkOpac), 3, 100, 714, 500, 444, 62); SubIDend++; // divider back
				
				SubIDend += UI.DefaultUIelem(3,218,336,442,58,SubIDend,1); // selector display back
				UI.RElem[SubIDend].SimpleAdd((218), (336), (442), (58), (1f), 6, 101, (1600), (4), 442, 58); SubIDend++; // selector display text
				
				SubIDend += UI.DefaultUIelem(3,1248,336,264,58,SubIDend,1); // mode display back
				// Shows DEFAULT or CLASSIC as a fixed display, because event mode has no toggle
				// buttons.
				if(DefaultMode) {UI.RElem[SubIDend].SimpleAdd((1248), (336), (264), (58), (1f), 6, 101, (1318), (4), 264, 58);}
				else {UI.RElem[SubIDend].SimpleAdd((1248), (336), (264), (58), (1f), 6, 101, (1318), (64), 264, 58);}
				SubIDend++;
			}
		}
	}
	
	
	// player subscreen (1)
	if(SubScreen == 1)
	{
		// header backs
		
		if(GameMode != GM_Unpredictable)
		{
			// Two deck type selectors 574 px apart. In Unpredictable only the generated type is
			// offered, centred at x = 590 and sampling the GENERATED DECK caption at (434, 410).
			for(i=0;i<2;i++)
			{
				UI.RElem[SubIDend].SimpleAdd((302 + i*574), 337, 422, 56, 0.6f * UI.Sett_DrkOpac, 3, 100, 974, 433, 422, 56); SubIDend++; // opaque back
				UI.RElem[SubIDend].SimpleAdd((301 + i*574), 334, 424, 62, 1f * UI.Sett_BtnOpac, 4, 100, 1124, 690-120, 424, 62); SubIDend++; // non opaque buttons
				UI.RElem[SubIDend].SimpleAdd((303 + i*574), 336, 420, 58, 1f, 6, 101, 4 + i*430, 576-166, 420, 58); SubIDend++; // selector displays
			}
		}
		
		else
		{
			UI.RElem[SubIDend].SimpleAdd((589), (337), (422), (56), (0.6f * UI.Sett_DrkOpac), 3, 100, 974, 433, 422, 56); SubIDend++; // opaque back
			UI.RElem[SubIDend].SimpleAdd((588), (334), (424), (62), (1f * UI.Sett_BtnOpac), 4, 100, 1124, 690-120, 424, 62); SubIDend++; // non opaque buttons
			UI.RElem[SubIDend].SimpleAdd((590), (336), (420), (58), (1f), 6, 101, (434), (410), 420, 58); SubIDend++; // selector displays
		}
		
		
		
		if(PlrDeckType == 0) // self made deck, PlrDeckType 0
		{
			// header paper and dividers
			UI.RElem[SubIDend].SimpleAdd((148), (404), (700), (62), (0.6f * UI.Sett_DrkOpac), 3, 100, 4, 500, 700, 62); SubIDend++;
			UI.RElem[SubIDend].SimpleAdd((892), (404), (72), (62), (0.6f * UI.Sett_DrkOpac), 3, 100, 894, 430, 72, 62); SubIDend++;
			UI.RElem[SubIDend].SimpleAdd((1008), (404), (444), (62), (0.6f * UI.Sett_DrkOpac), 3, 100, 714, 500, 444, 62); SubIDend++;
			
			SubIDend += UI.DefaultUIelem(3,149,406,698,58,SubIDend,1); // deck card selector back
			SubIDend += UI.DefaultUIelem(3,893,406,70,58,SubIDend,1); // deck engine selector back
			SubIDend += UI.DefaultUIelem(3,1009,406,442,58,SubIDend,1); // deck power selector back
			
			
			
			// dividers
			for(i=0;i<2;i++)
			{
				SubIDend += UI.DefaultUIelem(4,869 + i*116,410,16,50,SubIDend,1);
			}
			
			// value and content displays bg
			UI.RElem[SubIDend].SimpleAdd((149), (406), (1302), (58), (1f), 6, 101, (4), (216), 1302, 58); SubIDend++;
			
			
			// deck option buttons
			
			int b = 5;
			int x = 150;
			
			if(!DefaultMode) {b = 2; x = 515;} // classic mode: only select and edit deck
			
			
			// b counts option buttons. Two buttons fit in one row from x = 515. Five split into
			// three 264 px buttons from x = 150, 306 px apart, then b - 3 narrower 170 px buttons
			// from x = 1068, 212 px apart.
			if(b <= 3)
			{
				for(i=0;i<b;i++) {SubIDend += UI.DefaultUIelem(2,x + i*306,476,264,58,SubIDend,1);} // top buttons back
				for(i=0;i<b-1;i++) {SubIDend += UI.DefaultUIelem(4,x + 284 + i*306,480,16,50,SubIDend,1);} // dividers
				for(i=0;i<b;i++) {UI.RElem[SubIDend].SimpleAdd((x + i*306), 476, 264, 58, 1f, 6, 101, 1320, 4 + i*60, 264, 58); SubIDend++;} // top buttons fixed images
			}
			
			
			else
			{
				for(i=0;i<3;i++) {SubIDend += UI.DefaultUIelem(2,x + i*306,476,264,58,SubIDend,1);} // top buttons back
				for(i=0;i<3;i++) {SubIDend += UI.DefaultUIelem(4,x + 284 + i*306,480,16,50,SubIDend,1);} // dividers
				for(i=0;i<3;i++) {UI.RElem[SubIDend].SimpleAdd((x + i*306), 476, 264, 58, 1f, 6, 101, 1320, 4 + i*60, 264, 58); SubIDend++;} // top buttons fixed images
				
				
				int sb = b - 3;
				for(i=0;i<sb;i++) {SubIDend += UI.DefaultUIelem(2,x + 918 + i*212,476,170,58,SubIDend,1);} // bottom buttons back
				for(i=0;i<sb-1;i++) {SubIDend += UI.DefaultUIelem(4,x + 1108 + i*212,480,16,50,SubIDend,1);} // dividers
				for(i=0;i<sb;i++) {UI.RElem[SubIDend].SimpleAdd((x + 918 + i*212), 476, 170, 58, 1f, 6, 101, 1367, 184 + i*60, 170, 58); SubIDend++;} // bottom buttons fixed images
			}
		}


		else // generated deck / random mode, PlrDeckType 1
		{
			// race selector rows
			
			for(i=0;i<2;i++)
			{
				// Each of the two race rows is 70 px below the last and stacks a dark back, a
				// frame, a strip frame, the race label and the icon strip painted by SubScreenRnd.
				UI.RElem[SubIDend].SimpleAdd((87), (404+i*70), (882), (62), (0.6f * UI.Sett_DrkOpac), 3, 100, 4, 430, 882, 62); SubIDend++;
				UI.RElem[SubIDend].SimpleAdd((86), (404+i*70), (22), (62), (1f * UI.Sett_BtnOpac), 4, 3, 154, 4, 22, 62); SubIDend++;
				
				UI.RElem[SubIDend].SimpleAdd((208), (404+i*70), (762), (62), (1f * UI.Sett_BtnOpac), 4, 100, 4, 570, 762, 62); SubIDend++;
				UI.RElem[SubIDend].SimpleAdd((88), (406+i*70), (122), (58), (1f), 6, 101, (4 + i*884), 276, 122, 58); SubIDend++;
				
				UI.RElem[SubIDend].SimpleAdd((205), (403+i*70), (768), (64), (1f), 6, 101, (121), (409-136), 768, 64); SubIDend++;
			}
			
			
			

			// further settings
			
			if(GameMode != GM_Unpredictable)
			{
				SubIDend += UI.DefaultUIelem(12,989,406,524,128,SubIDend,1); // tactic back
				
				for(i=0;i<2;i++) {UI.RElem[SubIDend].SimpleAdd((989 + i*404), 476, 120, 58, 1f, 6, 100, 1208 - 124*i, 640, 120, 58); SubIDend++;} // arrow buttons
				
				// tactic selector
				UI.RElem[SubIDend].SimpleAdd((1168), (406), (164), (58), (1f), 6, 101, (1590), (4), 164, 58); SubIDend++; // tactic label
				// Tactic t is cell t + 1 of the two-column grid. For t = 2 ('Control'), i = 3
				// gives column 1 and row 1, so x = 1590 + 170 = 1760 and y = 4 + 60 = 64, 13 px
				// above where 'control' was painted.
				i = PlrGenTactic + 1;
				UI.RElem[SubIDend].SimpleAdd((1168), (476), (164), (58), (1f), 6, 101, (1590 + (i % 2) * 170), (4 + (int)Math.floor(i * 0.5) * 60), 164, 58); SubIDend++; // tactic image	
			}
		}
	}
	
	
	// opponent subscreen (2)
	if(SubScreen == 2)
	{
		// headers and arrows, irrespective of amount of AI opponents
		
		int w = OppCount * 264;
		// Buttons are 264 px wide with 42 px gaps, centred in the 1600 px width. Three opponents
		// give w = 792 + 84 = 876 and x = floor(724 * 0.5) = 362. SubScreenMOs repeats this
		// formula, so both must change together.
		if(OppCount > 1) {w += ((OppCount - 1) * 42);}
		
		
		int x = (int)Math.floor((1600.0 - w)*0.5);
		
		
		for(i=0;i<OppCount;i++)
		{
			SubIDend += UI.DefaultUIelem(2,x + i*306,336,264,58,SubIDend,1); // opponent buttons back
			UI.RElem[SubIDend].SimpleAdd((x + i*306), 336, 264, 58, 1f, 6, 101, (1320), (4 + i*60), 264, 58); SubIDend++; // fixed part
			// A divider sits 20 px past the end of every button except the last.
			if(i > 0) {SubIDend += UI.DefaultUIelem(4,x + 284 + (i-1) * 306,340,16,50,SubIDend,1);} // divider for every fixed part after the first
		}
		
		
		
		// Mercenary and tactical modes get one race row; all other modes get two.
		int max = 2;
		
		if(GameMode == GM_MercBoss) {max = 1;}
		if(GameMode == GM_Tactical) {max = 1;}
		
		for(i=0;i<max;i++)
		{
			UI.RElem[SubIDend].SimpleAdd((87), (404+i*70), (882), (62), (0.6f * UI.Sett_DrkOpac), 3, 100, 4, 430, 882, 62); SubIDend++;
			UI.RElem[SubIDend].SimpleAdd((86), (404+i*70), (22), (62), (1f * UI.Sett_BtnOpac), 4, 3, 154, 4, 22, 62); SubIDend++;
			
			UI.RElem[SubIDend].SimpleAdd((208), (404+i*70), (762), (62), (1f * UI.Sett_BtnOpac), 4, 100, 4, 570, 762, 62); SubIDend++;
			UI.RElem[SubIDend].SimpleAdd((88), (406+i*70), (122), (58), (1f), 6, 101, (4 + i*884), 276, 122, 58); SubIDend++;
			
			// Tactical rows use a shorter 704 px strip, matching the nine icon entries
			// SubScreenMOs adds for that mode instead of ten.
			if(GameMode == GM_Tactical) {UI.RElem[SubIDend].SimpleAdd((205), (403+i*70), (704), (64), (1f), 6, 101, (121), (409-136), 704, 64); SubIDend++;}
			else {UI.RElem[SubIDend].SimpleAdd((205), (403+i*70), (768), (64), (1f), 6, 101, (121), (409-136), 768, 64); SubIDend++;}
		}
		
		
		if(GameMode == GM_MercBoss) // mercenary
		{
			SubIDend += UI.DefaultUIelem(11,238,476,702,64,SubIDend,1); // left selector back
			
			UI.RElem[SubIDend].SimpleAdd((367), (474), (444), (62), (0.6f * UI.Sett_DrkOpac), 3, 100, 714, 500, 444, 62); SubIDend++; // dividers
			// Samples canvas 104 from row 68, 13 px above the y = 81 where VarLabelRnd paints the
			// mercenary name.
			UI.RElem[SubIDend].SimpleAdd((368), (476), (442), (58), (1f), 6, 104, (35), (68), 442, 58); SubIDend++; // current main mercboss
			
			for(i=0;i<2;i++) {UI.RElem[SubIDend].SimpleAdd((238 + 582*i), 476, 120, 58, 1f, 6, 100, 1208 - 124*i, 640, 120, 58); SubIDend++;} // arrow buttons
		}
		
		
		if(GameMode == GM_Tactical) // tactical
		{
			SubIDend += UI.DefaultUIelem(11,238,476,702,64,SubIDend,1); // left selector back
			
			UI.RElem[SubIDend].SimpleAdd((367), (474), (444), (62), (0.6f * UI.Sett_DrkOpac), 3, 100, 714, 500, 444, 62); SubIDend++; // dividers
			UI.RElem[SubIDend].SimpleAdd((368), (476), (442), (58), (1f), 6, 104, (35), (68), 442, 58); SubIDend++; // current opponent
			
			for(i=0;i<2;i++) {UI.RElem[SubIDend].SimpleAdd((238 + 582*i), 476, 120, 58, 1f, 6, 100, 1208 - 124*i, 640, 120, 58); SubIDend++;} // arrow buttons
		}
		
		
		if(EventMode) // difficulty level selector
		{
			if((GameMode == GM_EV_Ambush) || (GameMode == GM_EV_Blueprint)) // ambush or blueprint
			{
				SubIDend += UI.DefaultUIelem(3,1119,406,264,58,SubIDend,1); // difficulty level back
				SubIDend += UI.DefaultUIelem(3,1119,476,264,58,SubIDend,1); // level display back
				
				
				UI.RElem[SubIDend].SimpleAdd((1118), (406), (264), (58), (1f), 6, 101, (1320), (184), 264, 58); SubIDend++; // difficulty level top
				// Shows the canvas 104 level label only; event modes get no arrows or slider, so
				// the level cannot be changed here.
				UI.RElem[SubIDend].SimpleAdd((1118), (476), (264), (58), (1f), 6, 104, (4), (4), 264, 58); SubIDend++; // level display
			}
		}
		
		else
		{
			if(GameMode != GM_Tactical) // not tactical
			{
				SubIDend += UI.DefaultUIelem(12,989,406,524,128,SubIDend,1); // difficulty level back
				
				for(i=0;i<2;i++) {UI.RElem[SubIDend].SimpleAdd((989 + 404*i), 476, 120, 58, 1f, 6, 100, 1208 - 124*i, 640, 120, 58); SubIDend++;} // left and right buttons
				
				UI.RElem[SubIDend].SimpleAdd((1118), (406), (264), (58), (1f), 6, 101, (1320), (184), 264, 58); SubIDend++; // difficulty level top
				UI.RElem[SubIDend].SimpleAdd((1118), (476), (264), (58), (1f), 6, 104, (4), (4), 264, 58); SubIDend++; // level display
				
				
				// slider parts
				
				SliderIDstart = SubIDend;
				// The slider range grows together with SubIDend, so it covers exactly the slots
				// appended below; RTinputs later resizes the last two of them.
				SliderIDend = SubIDend;
				
				// DefaultUIelem's count is kept in i so it can advance both counters.
				i = UI.DefaultUIelem(1,988,540,524,70,SubIDend,4); // slider area
				SubIDend += i;
				SliderIDend += i;
				
				UI.RElem[SubIDend].SimpleAdd((1028), (544), (444), (62), (0.6f * UI.Sett_DrkOpac), 15, 100, 714, 500, 444, 62); SubIDend++; // slider area
				SliderIDend++;
				
				i = UI.DefaultUIelem(3,1029,546,442,58,SubIDend,5); // slider frame back
				SubIDend += i;
				SliderIDend += i;
				
				UI.RElem[SubIDend].SimpleAdd((1029), (546), (442), (58), (1f), 18, 101, (4), (410), 442, 58); SubIDend++; // slider frame back
				SliderIDend++;
				
				
				for(int div=0;div<2;div++) // dividers
				{
					i = UI.DefaultUIelem(5,1039,572+div*4,422,16,SubIDend,5);
					// Sets full opacity on the first slot this DefaultUIelem call filled, because
					// SubIDend has not advanced yet.
					UI.RElem[SubIDend].Opac = 1f;
					SubIDend += i;
					SliderIDend += i;
				}
				
				// The whole slider starts hidden; RTinputs shows it when SliderID is 0.
				for(i=SliderIDstart;i<SliderIDend;i++) {UI.RElem[i].Render = false;}
			}
		}
	}
	
	
	// environment subscreen (3)
	if((SubScreen == 3) && ((GameMode == GM_SingleDuel) || (GameMode == GM_Unpredictable)))
	{
		// Three slot selectors 462 px apart, each sampling the canvas 101 cell of its environment.
		// For example, Envs[i] = 5 gives x = 4 + 0*404 = 4 and y = 216 + 1*56 = 272.
		for(i=0;i<3;i++)
		{
			UI.RElem[SubIDend].SimpleAdd((127 + i*462), 337, 422, 56, 0.6f * UI.Sett_DrkOpac, 3, 100, 974, 433, 422, 56); SubIDend++;
			UI.RElem[SubIDend].SimpleAdd((126 + i*462), 334, 424, 62, 1f * UI.Sett_BtnOpac, 4, 100, 1124, 690-120, 424, 62); SubIDend++;
		
			UI.RElem[SubIDend].SimpleAdd((138 + i*462), 336, 400, 56, 1f, 6, 101, 4 + ((Envs[i] % 5) * 404), (216 + (int)Math.floor(Envs[i] * 0.2) * 56), 400, 56); SubIDend++; // selector display plus content
			// Dividers go only between selectors, so the third gets none.
			if(i != 2)
			{
				SubIDend += UI.DefaultUIelem(4,568 + i*462,340,16,50,SubIDend,1);
			}
		}
		
		
		
		// selected environment details
		int e = Envs[EnvSlotSelected];
		
		SubIDend += UI.DefaultUIelem(11,99,406,680,58,SubIDend,1); // enviro selector back
		
		UI.RElem[SubIDend].SimpleAdd((228), (404), (422), (62), (0.6f * UI.Sett_DrkOpac), 3, 100, 974, 430, 422, 62); SubIDend++; // divider back
		
		for(i=0;i<2;i++) {UI.RElem[SubIDend].SimpleAdd((99 + 560*i), 406, 120, 58, 1f, 6, 100, 1208 - 124*i, 640, 120, 58); SubIDend++;} // arrow buttons
		
		UI.RElem[SubIDend].SimpleAdd((239), (406), (400), (56), (1f), 6, 101, (4 + ((e % 5) * 404)), (216 + (int)Math.floor(e * 0.2) * 56), 400, 56); SubIDend++; // enviro display
		
		// Only environments with a variant get the second arrow pair and the canvas 104 value
		// label painted by VarLabelRnd.
		if(EnvSettings[e])
		{
			SubIDend += UI.DefaultUIelem(4,799,410,16,50,SubIDend,1); // divider
			SubIDend += UI.DefaultUIelem(11,821,406,680,58,SubIDend,1); // level selector back
			
			UI.RElem[SubIDend].SimpleAdd((950), (404), (422), (62), (0.6f * UI.Sett_DrkOpac), 3, 100, 974, 430, 422, 62); SubIDend++; // divider back
			
			for(i=0;i<2;i++) {UI.RElem[SubIDend].SimpleAdd((821 + 560*i), 406, 120, 58, 1f, 6, 100, 1208 - 124*i, 640, 120, 58); SubIDend++;} // arrow buttons
			
			UI.RElem[SubIDend].SimpleAdd((1036), (406), (250), (58), (1f), 6, 104, (4), (4), 250, 58); SubIDend++; // value label
		}
	}

	
	
	
	// preset subscreen, 5
	if(SubScreen == 5)
	{
		for(i=0;i<6;i++)
		{
			for(int j=0;j<4;j++)
			{
				// Preset i*4 + j sits at screen row i (y = 337 + 70i) and column j (x = 86 +
				// 362j), sampling canvas column i, row j, where SubScreenRnd painted its name.
				UI.RElem[SubIDend].SimpleAdd((86 + j * 362), 337 + (i*70), 342, 56, 0.6f * UI.Sett_DrkOpac, 3, 100, 1164, 503, 342, 56); SubIDend++;
				UI.RElem[SubIDend].SimpleAdd((85 + j * 362), 334 + (i*70), 344, 62, 1f * UI.Sett_BtnOpac, 4, 100, 774, 570, 344, 62); SubIDend++;
				UI.RElem[SubIDend].SimpleAdd((92 + j * 362), 336 + (i*70), 330, 56, 1f, 6, 101, 4 + (i * 334), (216 + j * 60), 330, 56); SubIDend++;
			}
		}
	}
	
	
	// Must follow the last append above, because SubScreenMOs starts its glow slots at SubIDend.
	SubScreenMOs();
}


/**
 * Builds the help text for panels 0 to 4 from the current settings and repaints canvas 102 only
 * when that text differs from the cached copy; panel 5 and the overview are left untouched.
 */
public static void SubScreenText()
{
	String txt = "";
	
	if((SubScreen >= 0) && (SubScreen < 5))
	{
		// gamemode subscreen
		if(SubScreen == 0)
		{
			if(EventMode)
			{
				if((GameMode == GM_EV_Ambush))
				{
					txt = "<fs24>Currently selected game mode : ";
					if(SubMode == 0) {txt += "Ambush";}
					if(SubMode == 1) {txt += "Mercenary ambush";}
					
					if(DefaultMode) {txt += " (default)";}
					else {txt += " (classic)";}
					
					if(SubMode == 0) {txt += ".\n\nYour opponent starts with several ships already in play. The level and race of your opponent's deck are fixed and can't be changed. This game mode doesn't support environments.\n";}
					if(SubMode == 1) {txt += ".\n\nYour opponent starts with several mercenary ships already in play. The level and race of your opponent's deck are fixed and can't be changed. This game mode doesn't support environments.\n";}
					
					txt += EventReward;
				}
				
				
				if((GameMode == GM_EV_Blueprint))
				{
					txt = "<fs24>Currently selected game mode : ";
					if(SubMode == 0) {txt += "Blueprint";}
					
					if(DefaultMode) {txt += " (default)";}
					else {txt += " (classic)";}
					
					if(SubMode == 0) {txt += ".\n\nYour opponent has a deck with only 8 cards, all with the 'Blueprint 9' and 'Protected' passives. The level and race of your opponent's deck are fixed and can't be changed. This game mode doesn't support environments.\n";}
					
					txt += EventReward;
				}
			}
			
			else
			{
				txt = "<fs24>Use the arrow buttons to choose a game mode.\n\nCurrently selected game mode : " + GameModeNames[GameMode];
				
				if(GameMode == GM_SingleDuel)
				{
					if(Single_cardset == 0) {txt += " (using core cardset).\n";}
					if(Single_cardset == 1) {txt += " (using custom cards).\n";}
					// Cardsets 2 and 3 (core against custom, in either direction) share one
					// phrase.
					if(Single_cardset == 2 || Single_cardset == 3) {txt += " (using core and custom cards).\n";}
					
					txt += "The default duel versus a single AI opponent.";
				}
				
				if(GameMode == GM_Unpredictable)
				{
					if(Unpred_cardset == 0) {txt += " (using core cardset).\n";}
					if(Unpred_cardset == 1) {txt += " (using custom cards).\n";}
					if(Unpred_cardset == 2 || Unpred_cardset == 3) {txt += " (using core and custom cards).\n";}
					
					txt += "Players draw 3 randomly generated cards of the chosen races every turn. The hand is discarded at the end of a player's turn, and the deck and scrap emptied. Players can only deploy 1 structure each turn. Only generated decks can be used. Mercenaries can't be used.";
				}
				
				if(GameMode == GM_MercBoss) {txt += ".\nDuel a single, powerful mercenary. If you can defeat these mercenaries, they might reward you with their support for a single battle in the future. Additional mercenaries become unlocked by defeating the available mercenaries at higher difficulty levels.";}
				if(GameMode == GM_Tactical) {txt += ".\nYour opponent's deck will be centered around a certain card, and this deck will be the same each time you duel this opponent. As long as you don't have 4 copies of this card, there will be a 100% chance to win that card, but the more copies of that card you own, the stronger your opponent becomes.";}
			}
		}
		
		
		// player subscreen
		if(SubScreen == 1)
		{
			if(PlrDeckType == 0)
			{
				txt = "<fs24>Self made deck :\n" + vrs.ClickTapCap + " 'Select' to choose one of your decks.\n" + "'Edit deck' allows to edit the currently selected deck.";
				
				if(DefaultMode) {txt += ("\n" + vrs.ClickTapCap + " 'Flagship' to modify your flagship.\n" + vrs.ClickTapCap + " 'Boosts' to select combat boosts for this duel.\n" + vrs.ClickTapCap + " 'Merc' to select a mercenary for this duel.");}
			}
			
			if(PlrDeckType == 1)
			{
				txt = "<fs24>Generated deck :\nUse the two 'race' selectors to choose the races that should make up the generated deck.\nThe 'tactic' selector allows to adjust the general theme of the deck.";
				// Replaces the text in Unpredictable, which has no tactic selector.
				if(GameMode == GM_Unpredictable) {txt = "<fs24>Generated deck :\nUse the two 'race' selectors to choose the races of the card pool from which you'll draw each turn.";}
			}
		}
		
		
		// opponent subscreen
		if(SubScreen == 2)
		{
			if(GameMode == GM_MercBoss) {txt = "<fs24>AI controlled opponent :\nUse the 'race' selector to limit the selector to mercenaries of the chosen race.\nNext to mercenaries tied to ships, you may also select random or custom ones.\nThe 'difficulty' selector allows to adjust the overall strength of the mercenary and any cards it might use, this will also affect droprates of mercenary tokens or cards.";}
			else if(GameMode == GM_Tactical) {txt = "<fs24>AI controlled opponent :\nUse the 'race' selector to choose the main race of your opponent. Within each race, you can choose the card around which your opponent's deck will be built.\nThe difficulty tier (max 4) depends on how many copies of the main card you have already collected.";}
			else
			{
				txt = "<fs24>AI controlled player(s) :\n";
				if(EventMode)
				{
					if((GameMode == GM_EV_Ambush) || (GameMode == GM_EV_Blueprint))
					{
						 txt = "<fs24>In this event game mode, the race and difficulty level of your opponent are fixed, and can't be changed.";
					}
				}
				
				else
				{
					if(GameMode == GM_SingleDuel) {txt = "<fs24>Use the two 'race' selectors to choose the races that should make up this player's deck.\nThe 'difficulty' selector allows to adjust the overall strength of the deck.";}
					if(GameMode == GM_Unpredictable) {txt = "<fs24>Use the two 'race' selectors to choose the races of the card pool from which this player will draw.\nThe 'difficulty' selector allows to adjust the overall power level of the card pool.";}
					txt += "\nAs the difficulty level is increased, this player's base will have more HP and starts off with small amounts of energy in stock. Once past level 100, this player also gains randomly selected combat boosts.";
				}
			}
		}
		
		
		// environment subscreen
		if(SubScreen == 3)
		{
			boolean hasEnvs = true;
			
			// Environments apply only to Single duel and Unpredictable; InfoBoxStr and
			// SubScreenData exclude the same four modes.
			if((GameMode == GM_MercBoss) || (GameMode == GM_EV_Ambush) || (GameMode == GM_EV_Blueprint) || (GameMode == GM_Tactical)) {hasEnvs = false;}
			
			if(!hasEnvs) {txt = "<fs24>\nEnvironments are not available in this game mode.";}
			
			else
			{
				int e = EnvSlotSelected;
				txt = "<fs24>Use the arrow buttons to choose environments.\n\nCurrently selected environment : " + EnvNames[Envs[e]] + ".\n";
				
				// details
				if(Envs[e] == 1)
				{
					// EnvVals picks the passive; only variants 0, 1, 3 and 4 add an attack penalty
					// sentence.
					if(EnvVals[e] == 0) {txt += "'Cerberus' : ";}
					if(EnvVals[e] == 1) {txt += "'Hydra' : ";}
					if(EnvVals[e] == 2) {txt += "'Randomstrike 1' : ";}
					if(EnvVals[e] == 3) {txt += "'Randomstrike 2' : ";}
					if(EnvVals[e] == 4) {txt += "'Multistrike 2' : ";}
					if(EnvVals[e] == 5) {txt += "'Overpower' : ";}
					
					txt += "Whenever a player plays a ship, that ship will be granted this passive, unless that ship already has any passive that this environment can offer.";
					if(EnvVals[e] == 0) {txt += " Affected ships lose 49% attack.";}
					if(EnvVals[e] == 1) {txt += " Affected ships lose 66% attack.";}
					if(EnvVals[e] == 3) {txt += " Affected ships lose 25% attack.";}
					if(EnvVals[e] == 4) {txt += " Affected ships lose 25% attack.";}
				}
				
				if(Envs[e] == 2)
				{
					if(EnvVals[e] == 0) {txt += "'Resist 2' : ";}
					if(EnvVals[e] == 1) {txt += "'Retaliate 2' : ";}
					if(EnvVals[e] == 2) {txt += "'Restore 1' : ";}
					if(EnvVals[e] == 3) {txt += "'Ethereal' : ";}
					
					txt += "Whenever a player plays a ship, that ship will be granted this passive. Passives will stack with existing ones.";
				}
				
				if(Envs[e] == 3) {txt += "At the start of a player's turn, a random unshielded ship or structure that player owns gains 1 shield.";}
				if(Envs[e] == 4) {txt += "At the start of a player's turn, that player's opponent loses all energy.";}
				if(Envs[e] == 5) {txt += "At the start of each round, an asteroid appears in a random open ship slot.";}
				if(Envs[e] == 6) {txt += "At the start of each round, the contents of randomly chosen ship or structure slot are destroyed.";}
				if(Envs[e] == 7) {txt += "At the start of a player's turn, a random basic spawn is launched in one of that player's random open ship slots.";}
				// Variant v grants v + 2 HP, so v = 3 reads '5 base HP'.
				if(Envs[e] == 8) {txt += ("At the start of a player's turn, that player's base gains " + (EnvVals[e] + 2) + " base HP.");}
				if(Envs[e] == 9) {txt += "At the start of a player's turn, that player gains an additional combat phase that turn.";}
				
				if(Envs[e] == 10)
				{
					// Variant v allows v + 1 plays; v = 0 uses the singular wording.
					if(EnvVals[e] == 0) {txt += ("At the start of a player's turn, that player is limited to playing only " + (EnvVals[e]+1) + " ship, structure and action that turn.");}
					else {txt += ("At the start of a player's turn, that player is limited to playing only " + (EnvVals[e]+1) + " ships, structures and actions that turn.");}
				}
				
				if(Envs[e] == 11)
				{
					txt += "At the start of a player's turn, all uncloaked ";
					if(EnvVals[e] == 0) {txt += "ships and structures";}
					if(EnvVals[e] == 1) {txt += "ships";}
					if(EnvVals[e] == 2) {txt += "structures";}
					txt += " in that player's hand become cloaked.";
				}
				
				if(Envs[e] == MaxEnvirs) {txt += "A randomly chosen environment.";}
			}
		}
		
		
		
		SubScreenText = txt;
		
		// Repeated calls with unchanged settings skip the render and the texture upload.
		if(!SubScreenText.equals(SubScreenText_RND))
		{
			SubScreenText_RND = SubScreenText;
			
			Txt.SetTextFormat(Txt.Dialog_TF);
			Txt.TF_spaceSize = 7;
			Txt.TF_linebreakPix = 29;
			Txt.RenderText(SubScreenText_RND, -1, 0, 0, 1280, 200, true, false);
			Pixmap.setBlending(Pixmap.Blending.None);
			// Copied to (4, 10) on canvas 102; the sub text element samples from (4, 4).
			vrs.BMD[102].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4, 10, 0, 0, 1280, 200);
			
			vrs.BMD[102].DrawToTxtr();
		}
	}
}


/**
 * Composes the bottom bar title and a summary of mode, player deck, opponent, environments and
 * drop rates. On panel 5 it uses the preset name and BtlFnc.PresetData() instead. Title and text
 * are compared with their caches separately, and canvas 103 is pushed once if either changed.
 */
public static void BtmBarText()
{
	boolean draw = false;
	
	int val = 0;
	
	double drops = 0;
	
	
	InfoTitle = "<ital>TITLE - TODO<ital>";
	InfoText = "<fs24>Main text - TODO";
	
	if(SubScreen != 5)
	{
		InfoTitle = "<ital>Battle settings overview<ital>";
		InfoText = "<fs24>";
		
		
		if(GameMode == GM_SingleDuel) {InfoText += "  Single Duel ";}
		if(GameMode == GM_Unpredictable) {InfoText += "  Unpredictable ";}
		if(GameMode == GM_MercBoss) {InfoText += "  Mercenaries ";}
		if(GameMode == GM_Tactical) {InfoText += "  Tactical ";}
		if(GameMode == GM_EV_Ambush) {InfoText += "  Ambush ";}
		if(GameMode == GM_EV_Blueprint) {InfoText += "  Blueprint ";}
		
		// Opens the parenthesis that either the cardset branch or the plain ')' closes.
		if(DefaultMode) {InfoText += "(default";} else {InfoText += "(classic";}
		
		if((GameMode != GM_MercBoss) && (GameMode != GM_EV_Ambush) && (GameMode != GM_EV_Blueprint) && (GameMode != GM_Tactical))
		{
			// val stays 0 unless one of these two modes sets it.
			if(GameMode == GM_SingleDuel) {val = Single_cardset;}
			if(GameMode == GM_Unpredictable) {val = Unpred_cardset;}
			
			if(val == 0) {InfoText += ", core vs core)\n";}
			if(val == 1) {InfoText += ", custom vs custom)\n";}
			if(val == 2) {InfoText += ", core vs custom)\n";}
			if(val == 3) {InfoText += ", custom vs core)\n";}
		}
		
		else {InfoText += ")\n";}
		
		
		
		// player info
		if(PlrDeckType == 1) // generated player deck
		{
			InfoText += "  player : generated deck (";
			
			// The tens digit is race 1 and the units digit race 2, with 9 meaning random. For
			// example, PlrGenDeckID 37 gives rc = 3 and then 7, each printed as Txt.Codes[rc + 9].
			int rc = (int)Math.floor(PlrGenDeckID * 0.1);
			if(rc == 9) {InfoText += "random / ";}
			else {InfoText += ("<" + Txt.Codes[rc + 9] + "> / ");}
			
			rc = PlrGenDeckID % 10;
			
			if(GameMode == GM_Unpredictable)
			{
				if(rc == 9) {InfoText += "random)\n";}
				else {InfoText += ("<" + Txt.Codes[rc + 9] + ">)\n");}
			}
			
			else
			{
				if(rc == 9) {InfoText += "random, tactic : ";}
				else {InfoText += ("<" + Txt.Codes[rc + 9] + ">, tactic : ");}
				
				InfoText += (GenTacticNames[PlrGenTactic] + ")\n");
			}
		}
		
		else
		{
			InfoText += ("  player : self made deck (" + Plr.Decks[Plr.ActDeck].Name + ", <" + Txt.Codes[Plr.Decks[Plr.ActDeck].BaseEng] + ">)\n");
		}
		
		
		// opponent info
		if(GameMode == GM_MercBoss)
		{
			InfoText += "  opponent : ";
			
			if(Merc_currBoss == 0) {InfoText += "Random mercenary";}
			else if(Merc_currBoss == 200) {InfoText += "Custom mercenary";}
			else {InfoText += vrs.MercData[Merc_currBoss].Name;}
			
			InfoText += (" (level " + Merc_currLvl + ")\n");
		}
		
		else if(GameMode == GM_Tactical)
		{
			InfoText += "  opponent : ";
			
			// The range check runs before vrs.CardData is indexed, and a non-positive CardID is
			// also reported as unknown.
			if((Tact_currOpp > 0) && (Tact_currOpp < 3600))
			{
				if(vrs.CardData[Tact_currOpp].CardID > 0) {InfoText += (vrs.CardData[Tact_currOpp].Name + " (tier " + Tact_currDiff + ")\n");}
				else {InfoText += "unknown\n";}
			}
			else {InfoText += "unknown\n";}
		}
		
		else // other gamemodes
		{
			InfoText += "  opponent : generated deck (";
			
			int rc = (int)Math.floor(OppDeckIDs[0] * 0.1);
			if(rc == 9) {InfoText += "random / ";}
			else {InfoText += ("<" + Txt.Codes[rc + 9] + "> / ");}
			
			rc = OppDeckIDs[0] % 10;
			
			if(rc == 9) {InfoText += "random, ";}
			else {InfoText += ("<" + Txt.Codes[rc + 9] + ">, ");}
			
			// Only opponent 0 is summarised; its level is decoded with Msc.RndDecr.
			InfoText += ("level " + Msc.RndDecr(OppDeckLvls[0]) + ")\n");
		}
		
		int ctr = 0;
		int act = 0;
		
		// The first pass counts non-empty slots to choose between a list and 'none'; the second
		// pass joins the names with commas. For example, Envs {3,0,5} gives 'Shielded,
		// Asteroids.'.
		for(int env=0;env<3;env++)
		{
			if(Envs[env] > 0) {ctr++;}
		}
		
		if(ctr != 0)
		{
			InfoText += "  environments : ";
			
			for(int env=0;env<3;env++)
			{
				if(Envs[env] > 0)
				{
					if(act > 0) {InfoText += ", ";}
					InfoText += EnvNames[Envs[env]];
					act++;
				}
			}
			
			InfoText += ".\n";
		}
		
		else {InfoText += "  environments : none.\n";}
		
		
		
		// droprates info
		InfoText += "  droprates : ";
		
		drops = 0;
		
		if((GameMode == GM_SingleDuel) || (GameMode == GM_Unpredictable) || (GameMode == GM_Tactical))
		{
			drops = BtlFnc.DropRates(0, GameMode, 0);
			// Rates are rounded to one decimal: 12.345 becomes round(123.45) = 123, printed as
			// 12.3. The index 4 value is printed as a whole count of boost tokens.
			InfoText += ("cards " + ((int)Math.round(drops * 10) / 10.0) + "% ");
			
			drops = BtlFnc.DropRates(2, GameMode, 0);
			// The boosts clause appears only when that rate is positive.
			if(drops > 0) {InfoText += ("or boosts " + ((int)Math.round(drops * 10) / 10.0) + "% and ");}
			else {InfoText += "and ";}
			
			drops = BtlFnc.DropRates(4, GameMode, 0);
			InfoText += ("up to " + (int)drops + " boost tokens.");
		}
		
		if(GameMode == GM_MercBoss)
		{
			drops = BtlFnc.DropRates(1, GameMode, 0);
			InfoText += ("mercs " + ((int)Math.round(drops * 10) / 10.0) + "% or ");
			
			drops = BtlFnc.DropRates(3, GameMode, 0);
			InfoText += ("up to " + (int)drops + " merc tokens and ");
			
			drops = BtlFnc.DropRates(4, GameMode, 0);
			InfoText += ("up to " + (int)drops + " boost tokens.");
		}
		
		if(GameMode == GM_EV_Ambush)
		{
			if(SubMode == 0)
			{
				drops = BtlFnc.DropRates(0, GameMode, 0);
				InfoText += ("cards " + ((int)Math.round(drops * 10) / 10.0) + "% and ");
				
				drops = BtlFnc.DropRates(4, GameMode, 0);
				InfoText += ("up to " + (int)drops + " boost tokens.");
			}
			
			if(SubMode == 1)
			{
				drops = BtlFnc.DropRates(1, GameMode, 0);
				// A mercenary rate of exactly 100 is shown as mercs; any other rate falls back to
				// showing the card rate.
				if(drops == 100) {InfoText += ("mercs " + ((int)Math.round(drops * 10) / 10.0) + "% and ");}
				else
				{
					drops = BtlFnc.DropRates(0, GameMode, 0);
					InfoText += ("cards " + ((int)Math.round(drops * 10) / 10.0) + "% and ");
				}
				
				drops = BtlFnc.DropRates(4, GameMode, 0);
				InfoText += ("up to " + (int)drops + " boost tokens.");
			}
		}
		
		if(GameMode == GM_EV_Blueprint)
		{
			if(SubMode == 0)
			{
				drops = BtlFnc.DropRates(0, GameMode, 0);
				InfoText += ("cards " + ((int)Math.round(drops * 10) / 10.0) + "% and ");
				
				drops = BtlFnc.DropRates(4, GameMode, 0);
				InfoText += ("up to " + (int)drops + " boost tokens.");
			}
		}
	}
	
	
	else
	{
		if(PresetSelected == -1) {InfoTitle = "<ital>Select a preset<ital>";}
		else {InfoTitle = "<ital>" + PresetNames[PresetSelected] + "<ital>";}
		
		InfoText = "<fs24>" + BtlFnc.PresetData();
	}
	
	
	
	
	
	
	// Title and text are cached separately, so a change in one does not re-render the other.
	if(!InfoTitle.equals(InfoTitle_RND))
	{
		draw = true;
		InfoTitle_RND = InfoTitle;
		
		Txt.SetTextFormat(Txt.Dialog_TF);
		Txt.TF_align = 0;
		Txt.RenderText(InfoTitle_RND, -1, 0, 0, 800, 40, true, false);
		Pixmap.setBlending(Pixmap.Blending.None);
		vrs.BMD[103].Pmap.drawPixmap(vrs.BMD[4].Pmap, 20, 10, 0, 0, 800, 40);
	}
	
	
	if(!InfoText.equals(InfoText_RND))
	{
		draw = true;
		InfoText_RND = InfoText;
		
		Txt.SetTextFormat(Txt.Dialog_TF);
		Txt.TF_align = 0;
		Txt.TF_spaceSize = 7;
		Txt.TF_linebreakPix = 29;
		
		Txt.RenderText(InfoText_RND, -1, 0, 0, 1280, 180, true, false);
		Pixmap.setBlending(Pixmap.Blending.None);
		// Rendered 1280 px wide, but only 1000 px are copied, which fits the 1020 px element that
		// shows canvas 103.
		vrs.BMD[103].Pmap.drawPixmap(vrs.BMD[4].Pmap, 20, 46, 0, 0, 1000, 180);
	}
	
	
	
	if(draw) {vrs.BMD[103].DrawToTxtr();} // using draw prevents unneccessary redraws
}


/**
 * Paints short value labels on canvas 104. Mercenaries get level and name, tactical opponents get
 * card and tier, other opponents get the level, and environments get the selected variant.
 * VarLabelText is the change key: the mercenary and tactical branches paint directly, while the
 * others set draw and share the final block with width w.
 */
public static void VarLabelRnd()
{
	boolean draw = false;
	
	int w = 0;
	
	if(SubScreen == 2)
	{
		if(GameMode == GM_MercBoss)
		{
			VarLabelText = "level " + Merc_currLvl;
			
			int maxlvl = 150;
			
			// max level for a mercenary tied to a ship
			if((Merc_currBoss != 0) && (Merc_currBoss != 200))
			{
				// Cap for a ship-tied mercenary is (decoded level - 1) * 3, raised to at least
				// floor(player level / 9) * 3. A decoded 5 gives 12; with Plr.Level() at 50 the
				// floor is 5 * 3 = 15, so maxlvl becomes 15. Random and custom mercenaries keep
				// 150.
				maxlvl = (Msc.RndDecr(Plr.MercBossLvls[Merc_currBoss]) - 1) * 3;
				
				// at least the level derived from the player level
				
				int plrlvl = (int)Math.floor(Plr.Level() / 9.0) * 3;
				if(maxlvl < plrlvl) {maxlvl = plrlvl;}
			}
			
			VarLabelText += ("/" + maxlvl);
			
			if(Merc_currBoss == 0) {VarLabelText += "Random mercenary";}
			else if(Merc_currBoss == 200) {VarLabelText += "Custom mercenary";}
			else
			{
				// Rarity 3 shows the mercenary name alone; other rarities add the card name after
				// an <fs18> tag.
				if(vrs.CardData[Merc_currBoss].Rarity == 3) {VarLabelText += vrs.MercData[Merc_currBoss].Name;}
				else {VarLabelText += (vrs.MercData[Merc_currBoss].Name + " <fs18>(" + vrs.CardData[Merc_currBoss].Name + ")");}
			}
			
			
			if(!VarLabelText_RND.equals(VarLabelText))
			{
				VarLabelText_RND = VarLabelText;
				
				Txt.SetTextFormat(Txt.UIbtnCap_TF);
				Txt.TF_spaceSize = 7;
				
				// The level goes to y = 17 at 264 px and the name to y = 81 at 512 px, each copied
				// right after its render.
				Txt.RenderText((("level " + Merc_currLvl + "/" + maxlvl)), -1, 0, 0, 264, 37, true, false);
				vrs.BMD[104].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4, 17, 0, 0, 264, 37);
				
				String bName = "";
				if(Merc_currBoss == 0) {bName = "Random mercenary";}
				else if(Merc_currBoss == 200) {bName = "Custom mercenary";}
				else
				{
					if(vrs.CardData[Merc_currBoss].Rarity == 3) {bName = vrs.MercData[Merc_currBoss].Name;}
					else {bName = (vrs.MercData[Merc_currBoss].Name + " <fs18>(" + vrs.CardData[Merc_currBoss].Name + ")");}
				}
				
				Txt.RenderText(bName, -1, 0, 0, 512, 37, true, false);
				vrs.BMD[104].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4, 81, 0, 0, 512, 37);
				
				vrs.BMD[104].DrawToTxtr();
			}
		}
		
		
		else if(GameMode == GM_Tactical)
		{
			if((Tact_currOpp > 0) && (Tact_currOpp < 3600))
			{
				if(vrs.CardData[Tact_currOpp].CardID > 0) {VarLabelText = (vrs.CardData[Tact_currOpp].Name + " (tier " + Tact_currDiff + ")");}
				else {VarLabelText = "unknown opponent";}
			}
			else {VarLabelText = "unknown opponent";}
			
			
			if(!VarLabelText_RND.equals(VarLabelText))
			{
				VarLabelText_RND = VarLabelText;
				
				Txt.SetTextFormat(Txt.UIbtnCap_TF);
				Txt.TF_spaceSize = 7;
				
				
				String tmptxt = VarLabelText;
				// Only real card names are shortened; the 'unknown opponent' text is drawn as it
				// is.
				if(!tmptxt.equals("unknown opponent"))
				{
					String nametxt = vrs.CardData[Tact_currOpp].Name;
					tmptxt = (nametxt + (" (tier " + Tact_currDiff + ")"));
					
					Txt.RenderText(tmptxt, -1, 0, 0, 2048, 37, true, true);
					
					// shorten the card name until the label fits
					while(Txt.TF_finWidth > 400)
					{
						// Same trimming as for the deck name, but against 400 px, and the tier
						// suffix is always kept whole.
						nametxt = nametxt.substring(0,nametxt.length() - 6);
						nametxt += "...";
						tmptxt = (nametxt + (" (tier " + Tact_currDiff + ")"));
						
						Txt.RenderText(tmptxt, -1, 0, 0, 2048, 37, true, true);
					}
				}
				
				Txt.RenderText(tmptxt, -1, 0, 0, 512, 37, true, false);
				vrs.BMD[104].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4, 81, 0, 0, 512, 37);
				
				vrs.BMD[104].DrawToTxtr();
			}
		}
		
		else
		{
			// OppSelected picks which opponent's encoded level is decoded.
			VarLabelText = "level " + Msc.RndDecr(OppDeckLvls[OppSelected]);
			
			if(!VarLabelText_RND.equals(VarLabelText)) {draw = true;}
			
			// 264 px matches the level display element that samples canvas 104.
			w = 264;
		}
	}

	if(SubScreen == 3)
	{
		int e = EnvSlotSelected;
		// Environments without a variant leave the label and canvas untouched, and SubScreenData
		// shows no value label for them.
		if(EnvSettings[Envs[e]])
		{
			if(Envs[e] == 1)
			{
				if(EnvVals[e] == 0) {VarLabelText = "cerberus";}
				if(EnvVals[e] == 1) {VarLabelText = "hydra";}
				if(EnvVals[e] == 2) {VarLabelText = "randomstrike 1";}
				if(EnvVals[e] == 3) {VarLabelText = "randomstrike 2";}
				if(EnvVals[e] == 4) {VarLabelText = "multistrike 2";}
				if(EnvVals[e] == 5) {VarLabelText = "overpower";}
			}
			
			if(Envs[e] == 2)
			{
				if(EnvVals[e] == 0) {VarLabelText = "resist 2";}
				if(EnvVals[e] == 1) {VarLabelText = "retaliate 2";}
				if(EnvVals[e] == 2) {VarLabelText = "restore 1";}
				if(EnvVals[e] == 3) {VarLabelText = "ethereal";}
			}
			
			if(Envs[e] == 8) {VarLabelText = ((EnvVals[e] + 2) + " base HP");}
			
			if(Envs[e] == 10) {VarLabelText = ("limit " + (EnvVals[e] + 1));}
			
			if(Envs[e] == 11)
			{
				if(EnvVals[e] == 0) {VarLabelText = "ships + structs";}
				if(EnvVals[e] == 1) {VarLabelText = "ships";}
				if(EnvVals[e] == 2) {VarLabelText = "structures";}
			}
			
			
			if(!VarLabelText_RND.equals(VarLabelText)) {draw = true;}
			// 250 px matches the value label element in the environment panel.
			w = 250;
		}
	}
	
	
	if(draw)
	{
		VarLabelText_RND = VarLabelText;
		
		Txt.SetTextFormat(Txt.UIbtnCap_TF);
		Txt.TF_spaceSize = 7;
		Txt.RenderText(VarLabelText_RND, -1, 0, 0, w, 37, true, false);
		vrs.BMD[104].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4, 17, 0, 0, w, 37);
		
		vrs.BMD[104].DrawToTxtr();
	}
	
}


/**
 * Creates the eight UI.IElem entries for the fixed buttons, with ids 1 to 4 for the top buttons, 6
 * to 8 for the bottom buttons and 9 for simple mode. Each entry is tied to a glow slot counted
 * from MaxID. It must run right after PreRnds, whose FixBtnCount-slot gap before SubIDstart these
 * glows fill, and it starts with all eight glows hidden.
 */
public static void MOinits()
{
	int i = 0;
	
	// top button mouse overs
	for(i=0;i<4;i++) {UI.IElem[i].SimpleAdd((41+(i*418)), 6, 264, 58, (1+i), (MaxID + i), (19+(i*418)), (-16), 308, 102, (UI.Sett_GlwOpac * 0.5f), (9), (3), (335-15), (135-51), 154, 51);}
	MaxID += 4;
	
	// bottom button mouse overs
	for(i=0;i<3;i++) {UI.IElem[4+i].SimpleAdd((1388), (788+(i*74)), 170, 58, (6+i), (MaxID + i), (1366), (766+(i*74)), 214, 102, (UI.Sett_GlwOpac * 0.5f), (9), (3), 193+15, 135-51, 107, 51);}
	MaxID += 3;
	
	// simple mode button
	SimpleModeIelem = 7;
	UI.IElem[SimpleModeIelem].SimpleAdd(668, 330, 264, 58, 9, MaxID, 646, 308, 308, 102, UI.Sett_GlwOpac * 0.5f, 9, 3, 335-15, 135-51, 154, 51);
	MaxID++;
	
	
	// Panel entries start right after the fixed ones, and there are none yet.
	BtnIDstart = FixBtnCount;
	BtnIDend = FixBtnCount;
	
	for(i=0;i<FixBtnCount;i++) {UI.RElem[UI.IElem[i].GWid].Render = false;}
}


/**
 * Replaces the panel's input entries. It deactivates last time's entries and glow slots, then adds
 * entries from BtnIDstart whose glow slots run from SubIDend. The fifth argument of each SimpleAdd
 * is the id RTinputs matches against vrs.MouseOver and against the current settings, to keep
 * chosen options lit.
 */
private static void SubScreenMOs()
{
	int i = 0;
	
	// disable all button-specific mouse overs
	for(i=BtnIDstart;i<BtnIDend;i++)
	{
		UI.IElem[i].Active = false;
	}
	
	BtnIDend = BtnIDstart;
	
	
	// disable all subscreen specific button elements
	for(i=SubIDend;i<SubBtnIDend;i++)
	{
		// The old panel's glow slots began where its elements ended; when the new panel is longer,
		// its elements have already overwritten them.
		UI.RElem[i].Active = false;
	}
	
	SubBtnIDend = SubIDend;
	
	
	// for each subscreen, enable its buttons. SubBtnIDend can be used to adjust MO elements
	
	if(SubScreen == 0)
	{
		if(!EventMode)
		{
			// option arrows
			for(i=0;i<2;i++){UI.IElem[BtnIDend].SimpleAdd((88 + i*582), 336, 120, 58, (9+i), (SubBtnIDend), (66 + i*582), 336-22, 164, 102, (UI.Sett_GlwOpac * 0.5f), (9), (3), 328, 214, 82, 51); BtnIDend++; SubBtnIDend++;}
			

			// toggle
			for(i=0;i<2;i++)
			{
				// Ids 11 and 12 are the DEFAULT and CLASSIC toggles; RTinputs keeps the one
				// matching DefaultMode lit.
				UI.IElem[BtnIDend].SimpleAdd((964 + 284*i), 336, 264, 58, (11+i), (SubBtnIDend), (942 + 284*i), 336-22, 308, 102, (UI.Sett_GlwOpac * 0.5f), (9), (3), 335-15, 135-51, 154, 51); BtnIDend++; SubBtnIDend++;
			}
			
			
			// arrow buttons
			if((GameMode == GM_SingleDuel) || (GameMode == GM_Unpredictable))
			{
				// options arrows
				for(i=0;i<2;i++) {UI.IElem[BtnIDend].SimpleAdd((449 + 582*i), 476, 120, 58, (13+i), (SubBtnIDend), (427 + 582*i), 476-22, 164, 102, (UI.Sett_GlwOpac * 0.5f), (9), (3), 328, 214, 82, 51); BtnIDend++; SubBtnIDend++;}
			}
			
			
		}
		
		else // event mode
		{
			if(GameMode != GM_EV_Ambush)
			{
			}
		}
	}
	
	
	
	
	// player deck subscreen, empty buttons for mouse over
	
	if(SubScreen == 1)
	{
		// toggle
		if(GameMode != GM_Unpredictable) // no resource toggle in unpredictable mode
		{
			for(i=0;i<2;i++)
			{
				// Ids 9 and 10 are the self made and generated deck types; Unpredictable has only
				// 10, matching its single selector.
				UI.IElem[BtnIDend].SimpleAdd((303 + 574*i), 336, 420, 58, (9+i), (SubBtnIDend), (281 + 574*i), 336-22, 464, 102, (UI.Sett_GlwOpac * 0.5f), (9), 100, 1084, 704, 232, 51); BtnIDend++; SubBtnIDend++;
			}
		}
		
		else
		{
			UI.IElem[BtnIDend].SimpleAdd((590), (336), (420), (58), (10), (SubBtnIDend), (568), (336-22), 464, 102, (UI.Sett_GlwOpac * 0.5f), (9), 100, 1084, 704, 232, 51); BtnIDend++; SubBtnIDend++;
		}
		
		
		if(PlrDeckType == 0) // self made deck
		{
			// option row
			if(!DefaultMode)
			{
				for(i=0;i<2;i++)
				{
					UI.IElem[BtnIDend].SimpleAdd((515 + 306*i), 476, 264, 58, (11+i), (SubBtnIDend), (493 + 306*i), 476-22, 308, 102, (UI.Sett_GlwOpac * 0.5f), (9), (3), 335-15, 135-51, 154, 51); BtnIDend++; SubBtnIDend++;
				}
			}
			
			else
			{
				// Default mode has ids 11 to 13 for the three wide buttons and 14 and 15 for the
				// two narrow ones; classic mode has only 11 and 12, from x = 515.
				for(i=0;i<3;i++)
				{
					UI.IElem[BtnIDend].SimpleAdd((150 + 306*i), 476, 264, 58, (11+i), (SubBtnIDend), (128 + 306*i), 476-22, 308, 102, (UI.Sett_GlwOpac * 0.5f), (9), (3), 335-15, 135-51, 154, 51); BtnIDend++; SubBtnIDend++;
				}
				
				for(i=0;i<2;i++)
				{
					UI.IElem[BtnIDend].SimpleAdd((1068 + 212*i), 476, 170, 58, (14+i), (SubBtnIDend), (1046 + 212*i), 476-22, 214, 102, (UI.Sett_GlwOpac * 0.5f), (9), (3), 193+15, 135-51, 107, 51); BtnIDend++; SubBtnIDend++;
				}
			}
		}
		
		
		else if(PlrDeckType == 1) // generated deck
		{
			// card selector buttons
			for(i=0;i<10;i++)
			{
				// Ten race icons per row, with ids 11 to 20 on the first row and 21 to 30 on the
				// second. Race r is therefore id 11 + r or 21 + r, as RTinputs computes from
				// PlrGenDeckID.
				UI.IElem[BtnIDend].SimpleAdd((212 + 76*i), 406, 70, 58, (11+i), (SubBtnIDend), (205 + 76*i), 473-70, 84, 64, (UI.Sett_GlwOpac), (9), (101), (4 + i*84), (674-334), 84, 64); BtnIDend++; SubBtnIDend++;
				UI.IElem[BtnIDend].SimpleAdd((212 + 76*i), 476, 70, 58, (21+i), (SubBtnIDend), (205 + 76*i), 473, 84, 64, (UI.Sett_GlwOpac), (9), (101), (4 + i*84), (674-334), 84, 64); BtnIDend++; SubBtnIDend++;
			}
			
			
			if(GameMode != GM_Unpredictable)
			{
				// difficulty/ tactic option selectors
				for(i=0;i<2;i++)
				{
					UI.IElem[BtnIDend].SimpleAdd((988 + 404*i), 476, 120, 58, (31+i), (SubBtnIDend), (966 + 404*i), 476-22, 164, 102, (UI.Sett_GlwOpac * 0.5f), (9), (3), 328, 214, 82, 51); BtnIDend++; SubBtnIDend++;
				}
			}
		}
	}
	
	
	
	
	// opponent deck subscreen, empty buttons for mouse over
	
	if(SubScreen == 2)
	{
		if(GameMode == GM_Tactical) // tactical
		{
			// Tactical opponents get nine race icons (ids 9 to 17) in one row. Other modes get ten
			// per row, ids 9 to 18, plus ids 19 to 28 on a second row except for mercenaries.
			for(i=0;i<9;i++)
			{
				UI.IElem[BtnIDend].SimpleAdd((212 + 76*i), 406, 70, 58, (9+i), (SubBtnIDend), (205 + 76*i), 473-70, 84, 64, (UI.Sett_GlwOpac), (9), (101), (4 + i*84), (674-334), 84, 64);
				// In event mode the icons lose their hover, but RTinputs still lights the fixed
				// races, because its event branch skips the HasMO test.
				if(EventMode) {UI.IElem[BtnIDend].HasMO = false;}
				BtnIDend++; SubBtnIDend++;
			}
		}
		
		else
		{
			for(i=0;i<10;i++)
			{
				UI.IElem[BtnIDend].SimpleAdd((212 + 76*i), 406, 70, 58, (9+i), (SubBtnIDend), (205 + 76*i), 473-70, 84, 64, (UI.Sett_GlwOpac), (9), (101), (4 + i*84), (674-334), 84, 64);
				if(EventMode) {UI.IElem[BtnIDend].HasMO = false;}
				BtnIDend++; SubBtnIDend++;
				
				if(GameMode != GM_MercBoss)
				{
					UI.IElem[BtnIDend].SimpleAdd((212 + 76*i), 476, 70, 58, (19+i), (SubBtnIDend), (205 + 76*i), 473, 84, 64, (UI.Sett_GlwOpac), (9), (101), (4 + i*84), (674-334), 84, 64);
					if(EventMode) {UI.IElem[BtnIDend].HasMO = false;}
					BtnIDend++; SubBtnIDend++;
				}
			}
		}
		
		
		if(!EventMode) // level selector buttons
		{
			if(GameMode != GM_Tactical)
			{
				// left and right selectors
				for(i=0;i<2;i++)
				{
					UI.IElem[BtnIDend].SimpleAdd((988 + 404*i), 476, 120, 58, (29+i), (SubBtnIDend), (966 + 404*i), 476-22, 164, 102, (UI.Sett_GlwOpac * 0.5f), (9), (3), 328, 214, 82, 51); BtnIDend++; SubBtnIDend++;
				}
				
				
				// slider toggle button
				UI.IElem[BtnIDend].SimpleAdd((1118), (476), (264), (58), (31), (-1), 0, 0, 0, 0, (0f), 0, 0, 0, 0, 0, 0); BtnIDend++;
				
				// slider element
				SliderMOid = BtnIDend;
				// The toggle (id 31) and the slider (id 40) pass -1 for their glow slot and do not
				// advance SubBtnIDend; RTinputs skips any entry with a negative GWid.
				UI.IElem[BtnIDend].SimpleAdd((1029), (546), (442), (58), (40), (-1), 0, 0, 0, 0, (0f), 0, 0, 0, 0, 0, 0); BtnIDend++;
				// The slider input stays off until RTinputs shows the slider.
				UI.IElem[SliderMOid].HasMO = false;
			}
		}
		
		// this remains fixed to work in ambush, blueprint as well as gamemodes for other decks
		int w = OppCount * 264;
		if(OppCount > 1) {w += ((OppCount - 1) * 42);}
		
		// Same centring as the opponent buttons in SubScreenData; opponent i gets id 32 + i, which
		// RTinputs lights through OppSelected.
		int x = (int)Math.floor((1600.0-w)*0.5);
		
		// opponent buttons
		for(i=0;i<OppCount;i++)
		{
			UI.IElem[BtnIDend].SimpleAdd((x + i*306), 336, 264, 58, (32+i), (SubBtnIDend), (x + i*306) - 22, 336-22, 308, 102, (UI.Sett_GlwOpac * 0.5f), (9), (3), 335-15, 135-51, 154, 51); BtnIDend++; SubBtnIDend++;
		}
		
		
		if((GameMode == GM_MercBoss) || (GameMode == GM_Tactical))
		{
			// buttons for left and right
			for(i=0;i<2;i++)
			{
				// The race arrows of mercenary and tactical modes get ids 35 and 36.
				UI.IElem[BtnIDend].SimpleAdd((238 + 582*i), 476, 120, 58, (35+i), (SubBtnIDend), (216 + 582*i), 476-22, 164, 102, (UI.Sett_GlwOpac * 0.5f), (9), (3), 328, 214, 82, 51); BtnIDend++; SubBtnIDend++;
			}
		}
	}
	
	
	// environment subscreen, empty buttons for mouse over
	if((SubScreen == 3) && ((GameMode == GM_SingleDuel) || (GameMode == GM_Unpredictable)))
	{
		// 3 enviro selectors
		for(i=0;i<3;i++)
		{
			// Slot selectors get ids 13 to 15, so 13 + EnvSlotSelected is the lit one. The
			// environment arrows get 16 and 17, and the value arrows 18 and 19 only for
			// environments with a variant.
			UI.IElem[BtnIDend].SimpleAdd((128 + 462*i), 336, 420, 58, (13+i), (SubBtnIDend), (106 + i*462), 336-22, 464, 102, (UI.Sett_GlwOpac * 0.5f), (9), 100, 1084, 704, 232, 51); BtnIDend++; SubBtnIDend++; 
		}
		
		
		// left and right selectors
		for(i=0;i<2;i++)
		{
			UI.IElem[BtnIDend].SimpleAdd((99 + 560*i), 406, 120, 58, (16+i), (SubBtnIDend), (77 + 560*i), 406-22, 164, 102, (UI.Sett_GlwOpac * 0.5f), (9), (3), 328, 214, 82, 51); BtnIDend++; SubBtnIDend++;
		}
		
		if(EnvSettings[Envs[EnvSlotSelected]])
		{
			for(i=0;i<2;i++)
			{
				UI.IElem[BtnIDend].SimpleAdd((821 + 560*i), 406, 120, 58, (18+i), (SubBtnIDend), (799 + 560*i), 406-22, 164, 102, (UI.Sett_GlwOpac * 0.5f), (9), (3), 328, 214, 82, 51); BtnIDend++; SubBtnIDend++;
			}
		}
	}
	
	
	
	
	// preset screen buttons for mouse over
	if(SubScreen == 5)
	{
		for(i=0;i<6;i++)
		{
			for(int j=0;j<4;j++)
			{
				// Preset j + 4i gets id 9 + j + 4i, so PresetSelected + 9 finds it.
				UI.IElem[BtnIDend].SimpleAdd((87 + j * 362), 336 + i*70, 340, 58, 9 + j + i*4, SubBtnIDend, 65 + j*362, 314 + i*70, 384, 102, UI.Sett_GlwOpac * 0.5f, 9, 100, 1334, 640, 192, 51 ); BtnIDend++; SubBtnIDend++;
			}
		}
	}
}


/**
 * Decides which optional elements render: the difficulty slider and its fill width, the simple
 * mode button, a glow for the first hovered entry, the open top button's glow, and glows marking
 * current choices. It only changes Render and HasMO flags and slider widths, not the slot ranges.
 */
public static void RTinputs()
{
	int i = 0;
	
	// difficulty slider
	if((SubScreen == 2) && (!EventMode) && (GameMode != GM_Tactical))
	{
		if(SliderID == 0)
		{
			for(i=SliderIDstart;i<SliderIDend;i++) {UI.RElem[i].Render = true;}
			
			int w = 0;
			
			// slider fill width, 422 px at level 150
			if(GameMode == GM_MercBoss) // mercenary mode
			{
				// 2.8133... is 422 / 150, so level 150 fills all 422 px and level 50 gives
				// round(140.67) = 141 px. Mercenary fills are kept at least 1 px wide.
				w = (int)Math.round(2.8133333333333335 * Merc_currLvl);
				if(w < 1) {w = 1;}
			}
			
			else w = (int)Math.round(2.8133333333333335 * Msc.RndDecr(OppDeckLvls[OppSelected]));
			
			// The last two slots of the slider range take the fill width.
			UI.RElem[SliderIDend - 2].Rw = w;
			UI.RElem[SliderIDend - 1].Rw = w;
			
			UI.IElem[SliderMOid].HasMO = true;
		}
		
		else
		{
			for(i=SliderIDstart;i<SliderIDend;i++) {UI.RElem[i].Render = false;}
			
			UI.IElem[SliderMOid].HasMO = false;
		}
	}
	
	
	// simple mode button
	if((SubScreen < 0) && (!EventMode))
	{
		// The simple mode button shows only on the overview (SubScreen < 0) outside event mode.
		for(i=0;i<3;i++)
		{
			UI.RElem[SimpleModeBtn + i].Render = true;
		}
		
		UI.IElem[SimpleModeIelem].HasMO = true;
	}
	
	else
	{
		for(i=0;i<3;i++)
		{
			UI.RElem[SimpleModeBtn + i].Render = false;
		}
		
		UI.IElem[SimpleModeIelem].HasMO = false;
	}
	
	
	
	// hide all glow elements
	
	for(i=0;i<BtnIDend;i++) {if(UI.IElem[i].GWid >= 0) {UI.RElem[UI.IElem[i].GWid].Render = false;}}
	
	
	// All glows were hidden just above; now only the first active, hover-enabled entry whose id
	// equals vrs.MouseOver is lit.
	for(i=0;i<BtnIDend;i++)
	{
		if(UI.IElem[i].Active && UI.IElem[i].HasMO && vrs.MouseOver == UI.IElem[i].MOid && UI.IElem[i].GWid >= 0)
		{
			UI.RElem[UI.IElem[i].GWid].Render = true;
			break;
		}
	}
	
	
	// Top button i is UI.IElem entry i, so the open panel's top button stays lit.
	if((SubScreen >= 0) && (SubScreen <= 3)) {UI.RElem[UI.IElem[SubScreen].GWid].Render = true;}
	
	
	
	if(SubScreen == 0) // resources toggle
	{
		int id = 11;
		if(!DefaultMode) {id = 12;}
		
		for(i=0;i<BtnIDend;i++)
		{
			if(UI.IElem[i].Active && UI.IElem[i].HasMO && UI.IElem[i].MOid == id)
			{
				if(UI.IElem[i].GWid >= 0) {UI.RElem[UI.IElem[i].GWid].Render = true;}
				break;
			}
		}
	}
	
	
	if(SubScreen == 1) // resources toggle
	{
		int id = 9;
		if(PlrDeckType == 1) {id = 10;}
		
		for(i=0;i<BtnIDend;i++)
		{
			if(UI.IElem[i].Active && UI.IElem[i].HasMO && UI.IElem[i].MOid == id)
			{
				if(UI.IElem[i].GWid >= 0) {UI.RElem[UI.IElem[i].GWid].Render = true;}
				break;
			}
		}
		
		if(PlrDeckType == 1) // card icons for generated deck mode
		{
			// Lights both chosen race icons; for example, PlrGenDeckID 37 lights ids 14 and 28.
			// There is no break, because two entries can match.
			int r1 = 11 + (int)Math.floor(PlrGenDeckID * 0.1);
			int r2 = 21 + PlrGenDeckID % 10;
			
			for(i=0;i<BtnIDend;i++)
			{
				if(UI.IElem[i].Active && UI.IElem[i].HasMO && (UI.IElem[i].MOid == r1 || UI.IElem[i].MOid == r2))
				{
					if(UI.IElem[i].GWid >= 0) {UI.RElem[UI.IElem[i].GWid].Render = true;}
				}
			}
		}
	}
	
	
	if(SubScreen == 2) // resources and races toggle
	{
		int id = 32 + OppSelected;
		
		for(i=0;i<BtnIDend;i++)
		{
			if(UI.IElem[i].Active && UI.IElem[i].HasMO && UI.IElem[i].MOid == id)
			{
				if(UI.IElem[i].GWid >= 0) {UI.RElem[UI.IElem[i].GWid].Render = true;}
				
				break;
			}
		}
		
		if(EventMode) // card or/and race icon(s)
		{
			// Skips the HasMO test, because SubScreenMOs cleared it on these icons in event mode.
			int r1 = 9 + (int)Math.floor(OppDeckIDs[OppSelected] * 0.1);
			int r2 = 19 + OppDeckIDs[OppSelected] % 10;
			
			for(i=0;i<BtnIDend;i++)
			{
				if(UI.IElem[i].Active && (UI.IElem[i].MOid == r1 || UI.IElem[i].MOid == r2))
				{
					if(UI.IElem[i].GWid >= 0) {UI.RElem[UI.IElem[i].GWid].Render = true;}
				}
			}
		}
		
		else if(GameMode == GM_MercBoss)
		{
			// Mercenary and tactical modes light a single race icon, id 9 + race.
			int r1 = 9 + Merc_currRace;
			
			for(i=0;i<BtnIDend;i++)
			{
				if(UI.IElem[i].Active && UI.IElem[i].HasMO && UI.IElem[i].MOid == r1)
				{
					if(UI.IElem[i].GWid >= 0) {UI.RElem[UI.IElem[i].GWid].Render = true;}
					
					break;
				}
			}
		}
		
		else if(GameMode == GM_Tactical)
		{
			int r1 = 9 + Tact_currRace;
			
			for(i=0;i<BtnIDend;i++)
			{
				if(UI.IElem[i].Active && UI.IElem[i].HasMO && UI.IElem[i].MOid == r1)
				{
					if(UI.IElem[i].GWid >= 0) {UI.RElem[UI.IElem[i].GWid].Render = true;}
					
					break;
				}
			}
		}
		
		else // other gamemodes
		{
			int r1 = 9 + (int)Math.floor(OppDeckIDs[OppSelected] * 0.1);
			int r2 = 19 + OppDeckIDs[OppSelected] % 10;
			
			for(i=0;i<BtnIDend;i++)
			{
				if(UI.IElem[i].Active && UI.IElem[i].HasMO && (UI.IElem[i].MOid == r1 || UI.IElem[i].MOid == r2))
				{
					if(UI.IElem[i].GWid >= 0) {UI.RElem[UI.IElem[i].GWid].Render = true;}
				}
			}
		}
	}
	
	
	if(SubScreen == 3) // environment toggle
	{
		int s = EnvSlotSelected + 13;
		
		for(i=0;i<BtnIDend;i++)
		{
			if(UI.IElem[i].Active && UI.IElem[i].HasMO && UI.IElem[i].MOid == s)
			{
				if(UI.IElem[i].GWid >= 0) {UI.RElem[UI.IElem[i].GWid].Render = true;}
				
				break;
			}
		}
	}
	
	
	if(SubScreen == 5)
	{
		if(PresetSelected >= 0) // preset toggle
		{
			int p = PresetSelected + 9;
			
			for(i=0;i<BtnIDend;i++)
			{
				if(UI.IElem[i].Active && UI.IElem[i].HasMO && UI.IElem[i].MOid == p)
				{
					if(UI.IElem[i].GWid >= 0) {UI.RElem[UI.IElem[i].GWid].Render = true;}
					
					break;
				}
			}
		}
	}
}


/**
 * Draws every active, rendered slot below 400, ordered by layer, then by source texture, then by
 * slot index; afterwards it draws any dialog with its fade and hover glows. Layers are sorted
 * ascending, but sources keep the order in which they first appear. So within one layer, elements
 * of the first-seen texture draw first.
 */
public static void RTrender(SpriteBatch batch)
{
	int i = 0;
	int j = 0;
	int k = 0;
	
	float CurrOpac = 1f;
	
	// reset batch color
	if(batch.getColor().a != 1f)
	{batch.setColor(1f,1f,1f,1f);}
	

	
	
	// collect active elements, their layers and image sources
	
	boolean found = false;
	
	int lCtr = 0;
	// Unused layer entries hold 51 so that after sorting they trail the real layers; this requires
	// layer values below 51 and at most 50 distinct layers.
	int[] lays = new int[50];
	for(i=0;i<50;i++)
	{
		lays[i] = 51;
	}
	
	int sCtr = 0;
	int[] srcs = new int[113];
	for(i=0;i<113;i++)
	{
		srcs[i] = -1;
	}
	
	int eCtr = 0;
	// The scan covers slots 0 to 399; slots from 400 up belong to the dialog pass below.
	int[] eles = new int[400];
	for(i=0;i<400;i++)
	{
		eles[i] = -1;
	}
	
	
	for(i=0;i<400;i++)
	{
		if(UI.RElem[i].Active && UI.RElem[i].Render)
		{
			eles[eCtr] = i; // create array of active elements
			eCtr++;
			
			k = UI.RElem[i].Layer;
			found = false;
			for(j=0;j<lCtr;j++)
			{
				if(lays[j] == k) {found = true; break;}
			}
			if(!found) {lays[lCtr] = k; lCtr++;}
			
			
			k = UI.RElem[i].Src;
			found = false;
			for(j=0;j<sCtr;j++)
			{
				if(srcs[j] == k) {found = true; break;}
			}
			if(!found) {srcs[sCtr] = k; sCtr++;}
		}
	}
	
	
	Arrays.sort(lays); // layer order
	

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
	
	for(int l=0;l<lCtr;l++) // layers
	{
		for(int s=0;s<sCtr;s++) // images
		{
			for(int e=0;e<eCtr;e++) // elements
			{
				if((UI.RElem[eles[e]].Src == srcs[s]) && (UI.RElem[eles[e]].Layer == lays[l]))
				{
					x = UI.RElem[eles[e]].Rx;
					// Element y is measured from the top of a 1000 px tall space, while the batch
					// draws from the bottom. For example, an element with Ry = 0 and Rh = 70 is
					// drawn at y = 930.
					y = 1000 - UI.RElem[eles[e]].Ry - UI.RElem[eles[e]].Rh;
					w = UI.RElem[eles[e]].Rw;
					h = UI.RElem[eles[e]].Rh;
					srcX = UI.RElem[eles[e]].Sx;
					srcY = UI.RElem[eles[e]].Sy;
					srcW = UI.RElem[eles[e]].Sw;
					srcH = UI.RElem[eles[e]].Sh;
					
					// setColor is called only when opacity differs from the previous element's.
					if(CurrOpac != UI.RElem[eles[e]].Opac) // change draw opacity for current element
					{
						CurrOpac = UI.RElem[eles[e]].Opac;
						batch.setColor(1f,1f,1f,CurrOpac);
					}
					
					
					// Unscaled, unflipped elements use the region draw; all others use the
					// overload that scales the source rectangle to w x h and applies the flips.
					if((w == srcW) && (h == srcH) && (!UI.RElem[eles[e]].FlipH) && (!UI.RElem[eles[e]].FlipV))
					{batch.draw(vrs.BMD[srcs[s]].Txtr, x, y, srcX, srcY, w, h);}
					
					else {batch.draw(vrs.BMD[srcs[s]].Txtr, x, y, w, h, srcX, srcY, srcW, srcH, UI.RElem[eles[e]].FlipH, UI.RElem[eles[e]].FlipV);}
				}
			}
		}
	}
	
	CurrOpac = 1f;
	batch.setColor(1f,1f,1f,CurrOpac);
	
	
	
	// dialog boxes
	if(vrs.DialogBox > 0)
	{
		// blend out effect
		batch.setColor(1f,1f,1f,vrs.DialogFade.floatValue());
		batch.draw(vrs.BlackOver, 0f, 0f, vrs.camW, vrs.camH);
		
		batch.setColor(1f,1f,1f,1f);
		CurrOpac = 1f;
		
		// Dialog slots run from 400 to Dia.RelemID in index order and are checked only for Render,
		// not Active.
		for(int e=400;e<Dia.RelemID;e++) // dialog elements
		{
			if(UI.RElem[e].Render)
			{
				x = UI.RElem[e].Rx;
				y = 1000 - UI.RElem[e].Ry - UI.RElem[e].Rh;
				w = UI.RElem[e].Rw;
				h = UI.RElem[e].Rh;
				srcX = UI.RElem[e].Sx;
				srcY = UI.RElem[e].Sy;
				srcW = UI.RElem[e].Sw;
				srcH = UI.RElem[e].Sh;
				
				if(CurrOpac != UI.RElem[e].Opac) // change draw opacity for current element
				{
					CurrOpac = UI.RElem[e].Opac;
					batch.setColor(1f,1f,1f,CurrOpac);
				}
				
				
				if((w == srcW) && (h == srcH) && (!UI.RElem[e].FlipH) && (!UI.RElem[e].FlipV))
				{batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x, y, srcX, srcY, w, h);}
				
				else {batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x, y, w, h, srcX, srcY, srcW, srcH, UI.RElem[e].FlipH, UI.RElem[e].FlipV);}
			}
		}
		
		
		// Dialog hover ids start at 900. Each record in Dia.DiaMos has ten values, giving position
		// (4, 5), source (6, 7) and source size (8, 9), and it is drawn at twice that size, with y
		// flipped against a 102 px height.
		for(i=0;i<Dia.DiaMoCtr;i++)
		{
			if(vrs.MouseOver == (i + 900))
			{
				batch.setColor(1f,1f,1f,UI.Sett_GlwOpac * 0.5f);
				batch.draw(vrs.BMD[6].Txtr, Dia.DiaMos[(i*10) + 4], 1000 - Dia.DiaMos[(i*10) + 5] - 102, Dia.DiaMos[(i*10) + 8] * 2, Dia.DiaMos[(i*10) + 9] * 2, Dia.DiaMos[(i*10) + 6], Dia.DiaMos[(i*10) + 7], Dia.DiaMos[(i*10) + 8], Dia.DiaMos[(i*10) + 9], false, false);
			}
		}
		
		batch.setColor(1f,1f,1f,1f);
	}
}


/**
 * Frees the five canvases that ScreenInits set up.
 */
public static void CleanUp()
{
	vrs.BMD[100].DisposeImgs();
	vrs.BMD[101].DisposeImgs();
	vrs.BMD[102].DisposeImgs();
	vrs.BMD[103].DisposeImgs();
	vrs.BMD[104].DisposeImgs();
}


/**
 * Returns either the title (when title is true) or the intro text for the current SubScreen; a
 * value without a branch, such as 4, gives an empty string.
 */
private static String InfoBoxStr(boolean title, int subscrn)
{
	String txt = "";
	
	if(title)
	{
		if(SubScreen == -1) {txt = "<ital>Battle setup screen<ital>";}
		if(SubScreen == 0) {txt = "<ital>Step 1. Game mode<ital>";}
		if(SubScreen == 1) {txt = "<ital>Step 2. Your deck<ital>";}
		if(SubScreen == 2) {txt = "<ital>Step 3. Opponent(s)<ital>";}
		if(SubScreen == 3) {txt = "<ital>Step 4. Environments<ital>";}
		if(SubScreen == 5) {txt = "<ital>Battle presets<ital>";}
	}
	
	else
	{
		if(SubScreen == -1)
		{
			txt = (
					"<fs24>This screen allows you to set up a duel against one or more computer opponents. "+
					"The 4 buttons at the top of the screen each bring up a new panel with settings that allow you to change almost every aspect of a duel. "+
					"Get started with the leftmost button 'game mode' and continue from left to right, or load a previously saved preset.\n"+
					vrs.ClickTapCap+" the 'PLAY' button when you are ready to start the duel.");
		}
		
		
		if(SubScreen == 0)
		{
			txt = (
					"<fs24>In the panel below you can select the type of game you wish to play. This affects the ruleset of duel : "+
					"it determines the victory conditions and the number of opponents you might face. "+
					"Several game modes have additional settings.");
			
			txt += "\nChoose 'classic' instead of 'default' if you wish to play without flagship, combat boosts or mercenaries, and receive a bonus to overall droprates.";
		}
		
		
		if(SubScreen == 1)
		{
			if((GameMode == GM_SingleDuel) || (GameMode == GM_MercBoss) || (GameMode == GM_Tactical)) {txt = "<fs24>In this panel you can select the deck you'll be using in the duel. Choose 'self made' if you want to select one of your self made decks. Choose 'generated' to let the game create a deck for you, centered around two races and a tactic of your choosing. Generated decks grant a bonus to overall droprates.";}
			
			if(GameMode == GM_Unpredictable) {txt = "<fs24>In this panel you can select the races of the cards you want to receive during the duel. Cardsets will on average contain 60% cards from race 1 and 40% cards from race 2.\nSelf made decks can't be used in this gamemode.";}
			
			if((GameMode == GM_EV_Ambush) || (GameMode == GM_EV_Blueprint)) {txt = "<fs24>In this panel you can select the deck you'll be using in the duel. Choose 'self made' if you want to select one of your self made decks. Choose 'generated' to let the game create a deck for you, centered around two races and a tactic of your choosing.";}
		}
		
		
		if(SubScreen == 2)
		{
			if(GameMode == GM_MercBoss) {txt = "<fs24>You can choose a mercenary and its difficulty level.\nDifficulty affects various stats of your opponent.\nAdditional mercenaries can be unlocked by defeating currently available ones.";}
			if(GameMode == GM_SingleDuel) {txt = "<fs24>You can set the races and difficulty for your opponent.\nDifficulty affects the occurance of higher rarity cards in the opponent's deck and boosts several base stats.";}
			if(GameMode == GM_Tactical) {txt = "<fs24>You can choose the card around which the opponent's deck is built.\nDifficulty depends on the number of copies of this cards you already own, and affects base stats.";}
			if(GameMode == GM_Unpredictable) {txt = "<fs24>You can set the races and difficulty for your opponent.\nDifficulty boosts several of the opponent's base stats.";}
			if((GameMode == GM_EV_Ambush) || (GameMode == GM_EV_Blueprint)) {txt = "<fs24>In this event game mode, the race and difficulty level of your opponent are fixed, and can't be changed.";}
		}
		
		
		// Excludes the same four modes without environments as SubScreenText.
		if(SubScreen == 3) {if((GameMode == GM_MercBoss) || (GameMode == GM_EV_Ambush) || (GameMode == GM_EV_Blueprint) || (GameMode == GM_Tactical)) {txt = "<fs24>\nEnvironments are not available in this game mode.";} else {txt = "<fs24>Environments are modifications that affect the board as a whole and can drastically influence the way the game is played.\nUp to 3 environments can be active at once. Active environments will be shown in the top left corner of the combat screen.\nEnvironments are optional.";}}
		
		if(SubScreen == 5)
		{
			txt = "<fs24>Presets allow you to store your favorite battle settings and recall them at a later time. 23 slots are available to save your presets. Load preset 1 to quickly reset the battle screen to its default state.";
		}
		
	}
	
	return txt;
}


}
