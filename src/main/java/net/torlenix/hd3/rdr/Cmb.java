/*
 * Builds and runs the combat screen's graphics. ScreenInits sizes the bitmaps, paints a static
 * atlas into bitmap 100 and lays out a fixed table of elements in UI.RElem. It then pre-renders
 * stats, engine panels, hand cards and icons into their own bitmaps and finishes with one RTinputs
 * pass. During play, RTinputs rewrites each element's visibility, position, source rectangle and
 * opacity from the shared state in vrs, Cups and Cini, then ages effects through FXhandler.
 * RTrender draws the visible elements sorted by layer, then dialog and popup content. The private
 * base indices set by RelemData are the only link between the layout and the update code, so
 * RelemData and MOinits must run before RTinputs.
 */
package net.torlenix.hd3.rdr;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Arrays;

import net.torlenix.hd3.Cups;
import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Stats;
import net.torlenix.hd3.fnc.Cini;
import net.torlenix.hd3.vrs;

/**
 * All state is static, so every method reads and writes the same element table and the same
 * bitmaps; only one combat screen can be set up at a time.
 */
public class Cmb {

    //Scripted Interface for Combat Screen
	
	private static int MaxID = -1;
	//*** Pre-Rendering ***//
	public static void ScreenInits() {
		UI.ResetElements();
		Stats.ResetActives();
		PrevTopPlrEngPanel = !TopPlrEngPanel;		//reset so RTinputs rebuilds the engine panels
		PrevBtmPlrEngPanel = !BtmPlrEngPanel;
		
		// Every bitmap set up here is one that CleanUp disposes. Sizes must cover the source
		// rectangles RelemData samples; for example, 105 is 1024 wide to hold four 200-wide engine
		// panel variants at x 0, 200, 400 and 600.
		vrs.BMD[100].Initer(0, 1024, 1024, 1024, 1024, true, true);	//UI elems
		vrs.BMD[101].Initer(0, 2048, 64, 2048, 64, true, true);	//Info Popup
		vrs.BMD[102].Initer(0, 256, 256, 256, 256, true, true);	//Player Stats
		vrs.BMD[103].Initer(0, 256, 256, 256, 256, true, true);	//Base Stats
		vrs.BMD[104].Initer(0, 256, 64, 256, 64, true, true);	//Turn Progress Panel
		vrs.BMD[105].Initer(0, 1024, 256, 1024, 256, true, true);	//Engine Panel
		vrs.BMD[106].Initer(0, 512, 512, 512, 512, true, true);	//Player Hand
		vrs.BMD[107].Initer(0, 512, 512, 512, 512, true, true);	//Player card sprites
		vrs.BMD[108].Initer(0, 512, 512, 512, 512, true, true);	//Player card sprites
		vrs.BMD[111].Initer(0, 1024, 128, 1024, 128, true, true);	//Ship attack/defense
		vrs.BMD[112].Initer(0, 512, 256, 512, 256, true, true);	//Global and environment icons
		
		// Order matters: PreRnds paints the atlas that RelemData's elements sample, and RelemData
		// fixes MaxID before MOinits appends the mouse-over glows after it.
		PreRnds();		// pre-rendered graphics
		RelemData();	// relems
		MOinits();
		
		// Only active players get their rows; rows are placed by player index (42 px apart in
		// bitmap 103, 64 px apart in 102), so an inactive player leaves a blank row.
		for (int i = 0; i < 4; i++) {
			if (vrs.Plrs[i].Active) {
				PreBaseStats(i);
				PrePlrStats(i);
			}
		}
		
		// Both variants of each shown player's engine panel are rendered now. RTinputs can then
		// switch between stock and generating views just by pointing panel element 18 at another
		// 200-px column of bitmap 105.
		PreEngPanel(vrs.TopPlr, true);
		PreEngPanel(vrs.TopPlr, false);
		PreEngPanel(vrs.BtmPlr, true);
		PreEngPanel(vrs.BtmPlr, false);
		
		PreTurnProgress();
		
		// The Pre* calls above only raised these flags. Uploading here, once per bitmap, and
		// clearing the flag avoids uploading bitmap 102 or 103 once for every player.
		if (Draw102) {vrs.BMD[102].DrawToTxtr();	Draw102 = false;}
		if (Draw103) {vrs.BMD[103].DrawToTxtr();	Draw103 = false;}
		if (Draw104) {vrs.BMD[104].DrawToTxtr();	Draw104 = false;}
		if (Draw105) {vrs.BMD[105].DrawToTxtr();	Draw105 = false;}
		
		//begin prerendering cards
		//rendering hand cards
		int i = 0;
		
		// Hand cards are 150 wide with a gap spc, centred on the 1600-wide screen, or in a
		// 1334-wide area starting at 236 when the flagship slot is shown. For example, 5 cards
		// without the flagship take 5*150+4*30 = 870 px, so Xoff = round(730*0.5) = 365.
		int ctr = vrs.Plrs[0].HandCtr();
		int Xoff = 0;
		int spc = 30;
		// With the flagship and a full hand of 8, 8*150+7*19 = 1333 fits the 1334 area, giving
		// Xoff = 236+round(0.5) = 237; a gap of 30 would need 1410 px.
		if (Cini.FlagshipActive && ctr == 8) {spc = 19;}	//special spacing for max-size hand
		i = ctr * 150;
		if (ctr > 1) {i += (ctr-1)	*	spc;}
		if (Cini.FlagshipActive) {
			Xoff = 236 + Math.round(	(1334 - i)	*	0.5f);
		} else {
			Xoff = Math.round(	(1600 - i)	*	0.5f);
		}
		
		// Current, source and target X all start at the laid-out position. Each card is rendered
		// into a 3-column grid of 154-px cells in bitmap 106, the same cells the PlrHandCards
		// elements sample; card 4, for example, goes to (156, 156).
		for (i = 0; i < ctr; i++) {
			Cups.HcrdCurr[i] = Xoff + (i	*	(150+spc));
			Cups.HcrdSrce[i] = Cups.HcrdCurr[i];
			Cups.HcrdTrgt[i] = Cups.HcrdCurr[i];
			Cups.HcrdDraw[i] = true;
			Crd.CrdRnd(2 + ((i%3)*(150+4)), 2 + (((int)Math.floor((double)i / 3))*(150+4)), 150, i, 5, vrs.BMD[106].Pmap);
		}
		// The flagship card takes grid cell 8 (310 = 2+2*154) and is shown at the fixed X of 27,
		// left of the 236 offset used for the rest of the hand.
		if (Cini.FlagshipActive) {
			Cups.HcrdDraw[8] = true;	Cups.HcrdCurr[8] = 27;
			Crd.CrdRnd(310, 310, 150, 73, 8, vrs.BMD[106].Pmap);
		}
		vrs.BMD[106].DrawToTxtr();
		
		//player global icons
		boolean draw112 = false;
		// Global icons are rendered in one row per player (y = 2+p*64) and one column per icon (x
		// = 2+i*64), matching what elements 1..6 of each globals group sample at y = player*64.
		// GlobActive index 0 is skipped here because element 0 of each group shows a card from
		// bitmap 107/108 instead.
		for (i = 0; i < 6; i++) {
			for (int p = 0; p < 4; p++) {
				if (vrs.Plrs[p].Active) {
					if (vrs.Plrs[p].Alive) {
						if (vrs.Plrs[p].GlobActive[i+1]) {
							Crd.CrdRnd(2 +((i%7)*64),2 +(p*64), 60, (p*100) +i+1, 11, vrs.BMD[112].Pmap);
							draw112 = true;
						}
					}
				}
			}
		}
		//environment aura icons
		for (i = 0; i < 3; i++) {
			// Environment aura icons use a separate column at x 450, with rows at y = 2+i*64,
			// which the EnvGlobals elements sample at 448,i*64.
			if (Cups.EnvAuraActive[i]) {
				Crd.CrdRnd(450,2 +(i*64), 60, i, 12, vrs.BMD[112].Pmap);
				draw112 = true;
			}
		}
		// Bitmap 112 is uploaded only if at least one icon was painted into it.
		if (draw112) {vrs.BMD[112].DrawToTxtr();}
		
		RTinputs();
	}
	/**
	 * Paints the static atlas in bitmap 100 from other bitmaps, text renders and solid fills, then
	 * uploads it. Every element with source 100 samples a rectangle painted here, so moving
	 * anything in this method means changing the matching source coordinates in RelemData, MOinits
	 * or RTinputs.
	 */
	private static void PreRnds() {
		
		int i = 0;
		//***** first page
		Txt.SetTextFormat(Txt.UIbtnCap_TF);
		Txt.TF_spaceSize = 7;
		// Clears the whole atlas so that a repeated ScreenInits starts from empty pixels.
		vrs.BMD[100].ClearPixmap(0,0,vrs.BMD[100].Pw,vrs.BMD[100].Ph);
		//combat screen buttons
			//menu
			vrs.BMD[100].DrawPix(4,			4,	3,	904,4,		52,52,	true);		//menu btn dark
			vrs.BMD[100].DrawPix(4,			56,	3,	904,84,		52,62,	true);		//menu btn
			vrs.BMD[100].DrawPix(4,			118,3,	904,174,	52,52,	true);		//menu btn light
			//btns
			UI.ElementPres(101,	60,	4,		100,194,	62);								//wide btn
			UI.ElementPres(101,	256,70,		100,74,		62);								//wide btn
			UI.ElementPres(102,	258,4,		100,117,	51);								//wide btn light
			UI.ElementPres(102,	334,70,		100,57,		51);								//left btn light
			UI.ElementPres(102,	48,	466,	100,51,		51);								//left btn light
			//combat UI btns
			UI.ElementPres(100,	60,	70,		100,192,	62);								//wide btn
			UI.ElementPres(100,	60,	136,	100,72,		62);								//wide btn
			UI.ElementPres(100,	614,4,		100,406,	42);								//wide-wide btn
			UI.ElementPres(100,	18,	978,	100,1002,	42);								//wide-wide btn
			//[bar shapes, end turn caption]
			vrs.BMD[100].Pmap.setColor(vrs.RaceCols[vrs.UIcol+9]);
			vrs.BMD[100].Pmap.fillRectangle(616,	14,	1,	22);		vrs.BMD[100].Pmap.fillRectangle(617,	13,	1,	24);
			vrs.BMD[100].Pmap.fillRectangle(618,	12,	1,	26);		vrs.BMD[100].Pmap.fillRectangle(619,	11,	1,	28);
			vrs.BMD[100].Pmap.fillRectangle(620,	10,	1,	30);		vrs.BMD[100].Pmap.fillRectangle(621,	9,	1,	32);
			vrs.BMD[100].Pmap.fillRectangle(622,	8,	1,	34);		vrs.BMD[100].Pmap.fillRectangle(623,	7,	1,	36);
			vrs.BMD[100].Pmap.fillRectangle(624,	6,	386,38);		
			vrs.BMD[100].Pmap.fillRectangle(1010,	7,	1,	36);		vrs.BMD[100].Pmap.fillRectangle(1011,	8,	1,	34);
			vrs.BMD[100].Pmap.fillRectangle(1012,	9,	1,	32);		vrs.BMD[100].Pmap.fillRectangle(1013,	10,	1,	30);
			vrs.BMD[100].Pmap.fillRectangle(1014,	11,	1,	28);		vrs.BMD[100].Pmap.fillRectangle(1015,	12,	1,	26);
			vrs.BMD[100].Pmap.fillRectangle(1016,	13,	1,	24);		vrs.BMD[100].Pmap.fillRectangle(1017,	14,	1,	22);
			// The two copies plus the 210-px fill between them stretch the bevelled bar to x
			// 20..1017 at y 980. This is the background of the 1002-wide frame pressed at 18,978,
			// which the info popup's first element samples.
			vrs.BMD[100].DrawPix(20,	980,	100,	616,6,	394,38,false);
			vrs.BMD[100].DrawPix(624,	980,	100,	624,6,	394,38,false);
			vrs.BMD[100].Pmap.fillRectangle(414,980,210,38);
			// The caption is rendered, then copied from bitmap 4 at the origin at the same 190x37
			// size, the pattern used for all text in this file. It lands in the end-turn face that
			// BtnEndTurn+2 samples at 380,4.
			Txt.RenderText("END TURN",-1, 0,0, 190,37,	true, false);
			vrs.BMD[100].DrawPix(380,	17,		4,	0,0,	190,37,false);
			//[recycle and quick play icons]
			vrs.BMD[100].DrawPix(411,	69,		0,	1490,820,	40,60,	true);
			vrs.BMD[100].DrawPix(476,	70,		0,	1972,592,	58,58,	true);
			// Bitmap 10 serves as a scratch area. The second quick-play image is copied there,
			// Util.PixOpsCol is applied with the UI race colour, and the result is copied to
			// 48,404, where the quick-play mouse-over glow element samples it.
			vrs.BMD[10].DrawPix(0,0,0,	1972,652,	58,58,	false);
			Util.PixOpsCol(-1,100,100,	58,58, vrs.RaceCols[vrs.UIcol]);
			vrs.BMD[100].DrawPix(48,404,10,0,0,	58,58,	false);
			//[side menu icons]
			for (i = 0; i < 4; i++) {
				// Five side menu icons sit 70 px apart (174, 244, 314, 384 and 454, the last from
				// the separate call below). The single 40x340 element sampling 4,174 therefore
				// shows all five, and the side menu glow in RTinputs moves by the same 70 px.
				vrs.BMD[100].DrawPix(4,	174	+	(i*70),	0,	1314+	(i*44),820,	40,60,	true);
			}
			vrs.BMD[100].DrawPix(4,	454,	0,	1534,820,	40,60,	true);
			//[side menu X overlay]
			vrs.BMD[100].DrawPix(48,202,	0,	1270,820,	40,60,	false);
			//[side menu border]
			vrs.BMD[100].DrawPix(136, 136,	3,	502,4,	22,182,	false);
			vrs.BMD[100].DrawPix(136, 318,	3,	502,32,	22,182,	false);
			UI.ElementPres(100, 162, 136,	100, 82,364);	//sidemenu brdr
			vrs.BMD[100].DrawPix(48,266,	3,	154,  4,44,21,	false);
			vrs.BMD[100].DrawPix(48,287,	3,	154, 45,44,21,	false);
			//[player stats panel edges]
			vrs.BMD[100].DrawPix(96,	202,	3,	904,4,	18,37,	true);
			vrs.BMD[100].DrawPix(96,	239,	3,	852,189,18,37,	true);
			vrs.BMD[100].DrawPix(114,	202,	3,	852,4,	18,37,	true);
			vrs.BMD[100].DrawPix(114,	239,	3,	904,189,18,37,	true);
			//[player stats decorations]
			vrs.BMD[100].DrawPix(48,312,	0,	963,912,	73,56,	true);
			vrs.BMD[100].DrawPix(248,136,	0,	1041,911,	179,58,	true);
			vrs.BMD[100].DrawPix(592,4,	3,	852,4,		18,37,	true);		vrs.BMD[100].DrawPix(592,41,	3,	852,189,18,37,	true);
			vrs.BMD[100].DrawPix(606,212,0,	1224,944,	414,46,	true);		//cog wheel frames
			UI.ElementPres(100, 766,502,	100, 254,62);	//txt btn wide
			// Two 132-high halves stack into the 18x264 engine panel side border that is sampled
			// at 248,198.
			vrs.BMD[100].DrawPix(248,198,	3,	964,	4,18,132,	true);
			vrs.BMD[100].DrawPix(248,330,	3,	964,296,18,132,	true);
			//[engine panel button borders]
			vrs.BMD[100].DrawPix(270,198,3,	154	 , 4,22,29,	false);
			// Engine panel button borders come in three widths built from the same caps: 93 px at
			// y 198, 88 px at y 258 and 56 px at y 318. These match the source rectangles RTinputs
			// uses for stock buttons, generating buttons and the generating centre slot.
			vrs.BMD[100].DrawPix(270,227,3,	154	 ,38,22,28,	false);
			vrs.BMD[100].DrawPix(341,198,3,	176	 , 4,22,29,	false);
			vrs.BMD[100].DrawPix(341,227,3,	176	 ,38,22,28,	false);
			//narrow variant
			vrs.BMD[100].DrawPix(270,258,100,270,198,22,57,false);
			vrs.BMD[100].DrawPix(336,258,100,341,198,22,57,false);
			//small variant
			vrs.BMD[100].DrawPix(270,318,100,270,198,22,57,false);
			vrs.BMD[100].DrawPix(304,318,100,341,198,22,57,false);
			//[engine panel backgrounds]
			UI.ElementPres(100, 48,522,		100, 91,57);	//double btn left
			UI.ElementPres(100, 48,582,		100, 86,57);	//left btn
			UI.ElementPres(100, 48,642,		100, 51,57);	//left btn light
			//[elems]
			vrs.BMD[100].DrawPix(371,209,0,768,407,  31,31,	true);
			// These icons fall inside the two 40x248 strips at 366,198 and 406,198 that
			// PreEngPanel copies as each panel's icon columns. Their rows line up with
			// PreEngPanel's value rows at 11+i*65.
			vrs.BMD[100].DrawPix(373,276,0,799,409,  27,27,	true);
			vrs.BMD[100].DrawPix(371,339,0,826,407,  31,31,	true);
			vrs.BMD[100].DrawPix(371,404,0,857,407,  31,31,	true);
			vrs.BMD[100].DrawPix(411,209,0,888,407,  31,31,	true);
			vrs.BMD[100].DrawPix(413,276,0,919,409,  28,28,	true);
			vrs.BMD[100].DrawPix(410,340,0,947,408,  33,29,	true);
			vrs.BMD[100].DrawPix(411,404,0,980,407,  30,30,	true);
			vrs.BMD[100].DrawPix(277,383,0,1010,410, 25,25,	true);		//shield
			//[engine panel marker]
			vrs.BMD[100].DrawPix(330,318,0,1487,644, 13,13,	true);
			
			//[player windows]
			for (i = 0; i < 4; i++) {
				// One 870x90 window strip is drawn per active player at y 602+i*94, picked from
				// bitmap 0 by BaseID. The player window elements sample 874x94 at
				// 148,600+94*player, a 2-px margin around it.
				if (vrs.Plrs[i].Active) {
					vrs.BMD[100].DrawPix(150,602	+	(i*94),		0,	1168,1228+	(vrs.Plrs[i].BaseID*90),	870,90,false);
					// Each name is rendered into a cell at 616,53+i*40. The per-side stats bar
					// element samples 404x38 at 616,50+player*40, which includes this name.
					Txt.RenderText("<fs24>"	+	vrs.Plrs[i].Name,	-1,0,0,		404,38,	true, false);
					vrs.BMD[100].DrawPix(616,	53	+	(i*40),	4,	0,0,404,37,false);
				}
			}
			
			//[impulse]
			vrs.BMD[100].Pmap.setColor(Color.WHITE);
			// The white square is the source of every 20x20 ability glow quad (sampled at 52,376).
			// The 65%-opaque dark box beside it is the source of the small 28x24 activate icon
			// (82,374).
			vrs.BMD[100].Pmap.fillRectangle(48,	372,	28,28);
			vrs.BMD[100].Pmap.setColor(new Color(0,0,0,0.65f));
			vrs.BMD[100].Pmap.fillRectangle(80,	372,	32,28);
			
			//[activation icons]
			vrs.BMD[100].DrawPix(4,	518,	0,	2006,4,	38,354,false);
			vrs.BMD[100].DrawPix(4,	518,	0,	2006,4,	38,354, true);
			//slot box
			Pixmap.setBlending(Pixmap.Blending.SourceOver);
			vrs.BMD[100].Pmap.setColor(new Color(0.25f,0.25f,0.25f,1));
			vrs.BMD[100].Pmap.fillRectangle(478,138,120,120);
			// The gray square is drawn with SourceOver, then blending is turned off so that
			// filling the inner 116x116 with CLEAR replaces pixels instead of blending over them.
			// With blending on, the clear fill would leave the gray untouched. The result is a
			// 2-px frame that slot elements sample as 124x124 at 476,136.
			Pixmap.setBlending(Pixmap.Blending.None);
			vrs.BMD[100].Pmap.setColor(Color.CLEAR);
			vrs.BMD[100].Pmap.fillRectangle(480,140,116,116);
			Pixmap.setBlending(Pixmap.Blending.None);
			//frame corners
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 846,266, 1840,478, 50,50);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 696,266, 1840,478, 50,50);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 970,266, 1864,478, 50,50);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 790,266, 1864,478, 50,50);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 846,390, 1840,502, 50,50);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 696,360, 1840,502, 50,50);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 970,390, 1864,502, 50,50);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 790,360, 1864,502, 50,50);
			//side borders
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 846,316, 1840,502, 20,25);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 846,341, 1840,502, 20,24);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 846,365, 1840,502, 20,25);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 1000,316, 1894,502, 20,25);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 1000,341, 1894,502, 20,24);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 1000,365, 1894,502, 20,25);
			//top/btm border
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 896,266, 1864,478, 25,20);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 921,266, 1864,478, 24,20);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 945,266, 1864,478, 25,20);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 896,420, 1864,532, 25,20);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 921,420, 1864,532, 24,20);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 945,420, 1864,532, 25,20);
			//side borders, smaller frame
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 696,316, 1840,502, 20,22);
			// The smaller frame spans 696..840 by 266..410 and is sampled as the 148x148 target
			// glow at 694,264.
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 696,338, 1840,502, 20,22);
				vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 820,316, 1894,502, 20,22);
				vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 820,338, 1894,502, 20,22);
			//top/btm border, smaller frame
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 746,266, 1864,478, 22,20);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 768,266, 1864,478, 22,20);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 746,390, 1864,532, 22,20);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 768,390, 1864,532, 22,20);
			//corners
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap,	486,266, 1840,478, 42,42);
			// Four 42-px corners make an 84-px frame at 486,266, sampled as the 88x88 global icon
			// glow at 484,264. Four 57-px corners make a 114-px frame at 576,266, sampled as the
			// 118x118 icon bars at 574,264.
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap,	528,266, 1872,478, 42,42);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap,	486,308, 1840,510, 42,42);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap,	528,308, 1872,510, 42,42);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap,	576,266, 1840,478, 57,57);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap,	633,266, 1857,478, 57,57);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap,	576,323, 1840,495, 57,57);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap,	633,323, 1857,495, 57,57);
		//target bar glow, targeting arrows
		vrs.BMD[100].DrawPix(600, 446, 0,1580,820,   420,52,		false);
		vrs.BMD[100].DrawPix(454, 356, 0,1852,592,   116,144,		false);
		
		vrs.BMD[100].DrawToTxtr();
	}

	/**
	 * Base indices into UI.RElem for each element group, written by RelemData and read by
	 * RTinputs; they stay at -1 until RelemData runs. Each Top/Btm pair sits a fixed distance
	 * apart, for example BtmShipSlots = TopShipSlots+7.
	 */
	private static int TopShipSlots = -1;
	private static int BtmShipSlots = -1;
	private static int TopShipAbilGlows = -1;
	private static int BtmShipAbilGlows = -1;
	private static int TopShipCards = -1;
	private static int BtmShipCards = -1;
	private static int TopShipAttDefs = -1;
	private static int BtmShipAttDefs = -1;
	private static int BtmShipActis = -1;
	private static int TopStructSlots = -1;
	private static int BtmStructSlots = -1;
	private static int TopStructAbilGlows = -1;
	private static int BtmStructAbilGlows = -1;
	private static int TopStructCards = -1;
	private static int BtmStructCards = -1;
	private static int BtmStructActis = -1;
	private static int TargetGlows = -1;
	private static int TopGlobals = -1;
	private static int BtmGlobals = -1;
	private static int EnvGlobals = -1;
	private static int HandCardDivider = -1;
	private static int CogWheelIcon = -1;
	private static int SideMenuXs = -1;
	private static int TopEngPan = -1;
	private static int BtmEngPan = -1;
	private static int BtnEndTurn = -1;
	private static int BtnRecycle = -1;
	private static int BtnQuickPlay = -1;
	private static int PlrHandCards = -1;
	private static int CardTargeters = -1;
	private static int InfoPop = -1;
	private static int MOglows = -1;
	/**
	 * FX pool of FXctr elements starting at FXr, with per-slot arrays for type, remaining time,
	 * lifetime, base opacity and centre (FXcrds holds x then y, two ints per slot). A slot is free
	 * while FXtype is -1, which FXhandler sets when its time runs out.
	 */
	public static final int FXctr = 40;
	public static int FXr = -1;
	public static int[] FXtype = new int[FXctr];			//-1: off, 0: frame animation, 1: growing, 2: growing and rising, 3: fading
	public static double[] FXtime = new double[FXctr];
	public static double[] FXlife = new double[FXctr];
	public static int[] FXcrds = new int[FXctr*2];
	public static float[] FXopac = new float[FXctr];

	/**
	 * Fills UI.RElem from index 0 in a fixed order, recording each group's base index and
	 * advancing MaxID by the group's size. RTinputs relies on these sizes (7 ship slots per side,
	 * 4 glow quads per card, 19 engine panel elements and so on), so a count must change in both
	 * places. Ry counts down from the top of a 1000-high screen; lay selects the RTrender pass,
	 * lowest first.
	 */
	private static void RelemData() {
		int i = 0;
		int x = 0;
		int y = 0;
		int lay = 0;
		MaxID = 0;
		
		lay = 0;
			//player ship slots
			TopShipSlots = MaxID;
			BtmShipSlots = MaxID+7;
			for (i = 0; i < 7; i++) {
				// Top and bottom ship slots share one loop. Slot i sits at x 300+i*146, the same
				// 146 pitch used by the target glows and the targeting arrows.
				UI.RElem[MaxID+i].SimpleAdd(300+(	i*146),234,  124,124,  1.0f,lay,100,476,136,  124,124);
				UI.RElem[MaxID+i+7].SimpleAdd(300+(	i*146),480,  124,124,  1.0f,lay,100,476,136,  124,124);
			}
			MaxID += 14;
		lay = 1;
			//ship ability glows * 28
			TopShipAbilGlows = MaxID;
			BtmShipAbilGlows = MaxID +28;
			// 56 quads: 4 per ship for 7 ships on each side, top side first. RTinputs writes their
			// positions every frame.
			for (i = 0; i < 56; i++) {
				UI.RElem[MaxID+i].SimpleAdd(0,0,20,20,1.0f,lay,100,52,376,	20,20);
			}
			MaxID += 56;
		lay = 2;
			
			//ship cards, positioned in RTinputs
			TopShipCards = MaxID;
			BtmShipCards = MaxID+7;
			for (i = 0; i < 7; i++) {
				// Card art for play slot k lies in a 4-column grid of 122x135 cells in bitmap 107
				// plus the player index. Ships are slots 5..11, so ship 0 uses cell 5: x = 1+1*122
				// = 123, y = 1+1*135 = 136.
				x = 1+	(	((i+5)%4)	*	122);
				y = 1+	(	(int)Math.floor((i+5)	*	0.25)	*	135);
				UI.RElem[MaxID+i].SimpleAdd(0,0,  122,135,  1.0f,lay,107+vrs.TopPlr,x,y,  122,135);
				UI.RElem[MaxID+i+7].SimpleAdd(0,0,  122,135,  1.0f,lay,107+vrs.BtmPlr,x,y,  122,135);
			}
			MaxID += 14;
			//ship attack/defense
			lay = 3;
			TopShipAttDefs = MaxID;
			BtmShipAttDefs = MaxID+7;
			for (i = 0; i < 7; i++) {
				// Each ship's attack/defense strip is a 90-px column of bitmap 111, in a 32-px row
				// per player.
				UI.RElem[MaxID+i].SimpleAdd(0,0,  88,24,  1.0f,lay,111,	i*90,vrs.TopPlr*32,  88,24);
				UI.RElem[MaxID+i+7].SimpleAdd(0,0,  88,24,  1.0f,lay,111,	i*90,vrs.BtmPlr*32,  88,24);
			}
			MaxID += 14;
			//ship activate button
			lay = 3;
			BtmShipActis = MaxID;
			for (i = 0; i < 7; i++) {
				UI.RElem[MaxID+i].SimpleAdd(0,0,  28,24,  1.0f,lay,100,	82,374,  28,24);
			}
			MaxID += 7;
		lay = 4;
			//player windows
				UI.RElem[MaxID].SimpleAdd(363,-3,	874,94,		1.0f,lay,100, 148,600+(94*vrs.TopPlr),	874,94);		UI.RElem[MaxID].FlipV = true;
				if (Cini.GameMode==2){UI.RElem[MaxID].Render = false;}
				MaxID++;
				UI.RElem[MaxID].SimpleAdd(363,747,	874,94,		1.0f,lay,100, 148,600+(94*vrs.BtmPlr),	874,94);
				MaxID++;
				UI.RElem[MaxID].SimpleAdd(363,836,	874,94,		1.0f,lay,100, 148,600+(94*vrs.BtmPlr),	874,94);		UI.RElem[MaxID].FlipV = true;
				MaxID++;
		lay = 5;
			//player structure slots
			TopStructSlots = MaxID;
			BtmStructSlots = MaxID+5;
			for (i = 0; i < 5; i++) {
				UI.RElem[MaxID+i].SimpleAdd(446+(i*146),36, 124,124,  1.0f,lay,100,476,136,  124,124);
				UI.RElem[MaxID+i+5].SimpleAdd(446+(i*146),678, 124,124,  1.0f,lay,100,476,136,  124,124);
			}
			MaxID += 10;
		lay = 6;
			//struct ability glows * 20
			TopStructAbilGlows = MaxID;
			BtmStructAbilGlows = MaxID +20;
			// 40 quads: 4 per structure for 5 structures on each side.
			for (i = 0; i < 40; i++) {
				UI.RElem[MaxID+i].SimpleAdd(0,0,20,20,1.0f,lay,100,52,376,	20,20);
			}
			MaxID += 40;
		lay = 7;
			//struct cards, positioned in RTinputs
			TopStructCards = MaxID;
			BtmStructCards = MaxID+5;
			for (i = 0; i < 5; i++) {
				// Structures are play slots 0..4 of the same card grid, so structure 3 uses cell 3
				// at x 1+3*122 = 367, y 1.
				x = 1+	(((i)%4)	*	122);
				y = 1+	(	(int)Math.floor((i)	*	0.25)	*	135);
				UI.RElem[MaxID+i].SimpleAdd(0,0,  122,135,  1.0f,lay,107+vrs.TopPlr,x,y,  122,135);
				UI.RElem[MaxID+i+5].SimpleAdd(0,0,  122,135,  1.0f,lay,107+vrs.BtmPlr,x,y,  122,135);
			}
			MaxID += 10;
			//struct activate button
			lay = 8;
			BtmStructActis = MaxID;
			for (i = 0; i < 5; i++) {
				UI.RElem[MaxID+i].SimpleAdd(0,0,  28,24,  1.0f,lay,100,	82,374,  28,24);
			}
			MaxID += 5;
		lay = 7;
			//card preview
			UI.RElem[MaxID].SimpleAdd(1186,68,	148,100,	1.0f,lay,107+vrs.TopPlr, 100,410,148,100);
			MaxID++;
			UI.RElem[MaxID].SimpleAdd(1186,670,	148,100,	1.0f,lay,107+vrs.BtmPlr, 100,410,148,100);
			MaxID++;
		lay = 6;
			//stats bars background
			UI.RElem[MaxID].SimpleAdd(597,176,		406,42,0.5f,lay,100, 614,4,406,42);
			UI.RElem[MaxID+1].SimpleAdd(597,620,	406,42,0.5f,lay,100, 614,4,406,42);
		lay = 7;
			//stats bars brdr L,R
			UI.RElem[MaxID+2].SimpleAdd(596,176,	22,42,1.0f*UI.Sett_BtnOpac,lay,100, 48,266,							22,42);
			UI.RElem[MaxID+3].SimpleAdd(596,620,	22,42,1.0f*UI.Sett_BtnOpac,lay,100, 48,266,							22,42);
			UI.RElem[MaxID+4].SimpleAdd(982,176,	22,42,1.0f*UI.Sett_BtnOpac,lay,100, 48+22,266,						22,42);
			UI.RElem[MaxID+5].SimpleAdd(982,620,	22,42,1.0f*UI.Sett_BtnOpac,lay,100, 48+22,266,						22,42);
			//stats bars player
			UI.RElem[MaxID+6].SimpleAdd(598,176,	404,38,1.0f,lay,100, 614+2,50+	(vrs.TopPlr*40),	404,38);
			UI.RElem[MaxID+7].SimpleAdd(598,620,	404,38,1.0f,lay,100, 614+2,50+	(vrs.BtmPlr*40),	404,38);
			MaxID += 8;
		lay = 8;
			//targeting [26 relevant elem], targets/titles
				TargetGlows = MaxID;
				for (i = 0; i < 5; i++) {
					UI.RElem[MaxID+i].SimpleAdd(434+(i*146),24,							148,148,1.0f,lay,100,   694,264, 148,148);
					UI.RElem[MaxID+i+13].SimpleAdd(434+(i*146),666,						148,148,1.0f,lay,100,   694,264, 148,148);
				}
				for (i = 0; i < 7; i++) {
					UI.RElem[MaxID+i+5].SimpleAdd(288+(i*146),222,						148,148,1.0f,lay,100,   694,264, 148,148);
					UI.RElem[MaxID+i+18].SimpleAdd(288+(i*146),468,						148,148,1.0f,lay,100,   694,264, 148,148);
				}
				UI.RElem[MaxID+12].SimpleAdd(590,171,							420,52,1.0f,lay,100, 600,446, 420,52);
				UI.RElem[MaxID+25].SimpleAdd(590,615,							420,52,1.0f,lay,100, 600,446, 420,52);
				MaxID += 13*2;
		lay = 7;
			//base stats
				UI.RElem[MaxID].SimpleAdd(1360, 72,		240,40,   1.0f,lay,103, 0,42* vrs.TopPlr,	240,40);
				UI.RElem[MaxID+1].SimpleAdd(1360, 729,	240,40,   1.0f,lay,103, 0,42* vrs.BtmPlr,	240,40);
				MaxID += 2;
			// Globals group of 28, 14 per side: element 0 is the card from bitmap 107/108, 1..6
			// the icon frames from bitmap 112, 7 the icon bars, 8..13 the glow frames. RTinputs
			// shows element i for GlobActive[i] and element i+7 for its glow, so global 0's glow
			// is the icon bars element.
			TopGlobals = MaxID;
			BtmGlobals = MaxID+14;
			//player global
				lay = 7;
				UI.RElem[MaxID].SimpleAdd(317,53,   94,94,  1.0f,lay,107+vrs.TopPlr,  0,410, 94,94);  //card
				UI.RElem[MaxID + 14].SimpleAdd(317,695,   94,94,  1.0f,lay,107+vrs.BtmPlr,  0,410, 94,94);  //card
				UI.RElem[MaxID + 1].SimpleAdd(71,299, 64,64,  1.0f,lay,112, 0,vrs.TopPlr*64,  64,64);  //icon brdr
				UI.RElem[MaxID + 2].SimpleAdd(71,229, 64,64,  1.0f,lay,112, 64,vrs.TopPlr*64,  64,64);  //icon brdr
				UI.RElem[MaxID + 3].SimpleAdd(141,229, 64,64,  1.0f,lay,112, 128,vrs.TopPlr*64,  64,64);  //icon brdr
				UI.RElem[MaxID + 4].SimpleAdd(141,299, 64,64,  1.0f,lay,112, 192,vrs.TopPlr*64,  64,64);  //icon brdr
				UI.RElem[MaxID + 5].SimpleAdd(71,159, 64,64,  1.0f,lay,112, 256,vrs.TopPlr*64,  64,64);  //icon brdr
				UI.RElem[MaxID + 6].SimpleAdd(141,159, 64,64,  1.0f,lay,112, 320,vrs.TopPlr*64,  64,64);  //icon brdr
				UI.RElem[MaxID + 15].SimpleAdd(71,475, 64,64,  1.0f,lay,112, 0,vrs.BtmPlr*64,  64,64);  //icon brdr
				UI.RElem[MaxID + 16].SimpleAdd(71,545, 64,64,  1.0f,lay,112, 64,vrs.BtmPlr*64,  64,64);  //icon brdr
				UI.RElem[MaxID + 17].SimpleAdd(141,545, 64,64,  1.0f,lay,112, 128,vrs.BtmPlr*64,  64,64);  //icon brdr
				UI.RElem[MaxID + 18].SimpleAdd(141,475, 64,64,  1.0f,lay,112, 192,vrs.BtmPlr*64,  64,64);  //icon brdr
				UI.RElem[MaxID + 19].SimpleAdd(71,405, 64,64,  1.0f,lay,112, 256,vrs.BtmPlr*64,  64,64);  //icon brdr
				UI.RElem[MaxID + 20].SimpleAdd(141,405, 64,64,  1.0f,lay,112, 320,vrs.BtmPlr*64,  64,64);  //icon brdr
				lay = 8;
				UI.RElem[MaxID + 7].SimpleAdd(303,39,   118,118,  1.0f,lay,100, 574,264,  118,118);  //icon bars
				UI.RElem[MaxID + 21].SimpleAdd(303,681,   118,118,  1.0f,lay,100, 574,264,  118,118);  //icon bars
				for (i = 0; i < 6; i++) { 
					UI.RElem[MaxID + 8 + i].SimpleAdd(0,0, 88,88,  1.0f,lay,100, 484,264,  88,88);  //icon
					// Glow frames are 88 wide around 64-wide icons, so they are offset by
					// (88-64)/2 = 12 from the icon they surround; the frame for the icon at 71,299
					// sits at 59,287.
					UI.RElem[MaxID + 8 + i].Rx = UI.RElem[MaxID +1+i].Rx -12;
					UI.RElem[MaxID + 8 + i].Ry = UI.RElem[MaxID +1+i].Ry -12;
					UI.RElem[MaxID + 22 + i].SimpleAdd(0,0, 88,88,  1.0f,lay,100, 484,264,  88,88);  //icon
					UI.RElem[MaxID + 22 + i].Rx = UI.RElem[MaxID +15+i].Rx -12;
					UI.RElem[MaxID + 22 + i].Ry = UI.RElem[MaxID +15+i].Ry -12;
				}
			MaxID += 28;
			//env global
				lay = 7;
				// Three environment icons and, one layer higher, their three glow frames.
				EnvGlobals = MaxID;
				for (i = 0; i < 3; i++) {
					UI.RElem[MaxID + i].SimpleAdd(28+i*70,28, 64,64,  1.0f,lay,112, 448,i*64,  64,64);  //icon
					UI.RElem[MaxID + 3 + i].SimpleAdd(16+i*70,16, 88,88,  1.0f,lay +1,100, 484,264,  88,88);  //icon
				}
			MaxID += 6;
		//player hand, dividers, fg
			lay = 12;
			boolean HandAreaWithCaps = false;
			if (HandAreaWithCaps) {
				MaxID += UI.DefaultUIelem( 0,0,   838,1600,162,   MaxID,		4);
				HandCardDivider = MaxID;
				MaxID += UI.DefaultUIelem( 4,204,   848,16,142,   MaxID,		4);
				//extra caps
				UI.RElem[MaxID].SimpleAdd(	-2,836, 26,166,  1.0f,lay+2,100, 4,4, 26,166);
				UI.RElem[MaxID+1].SimpleAdd(1576,836, 26,166,  1.0f,lay+2,100, 30,4, 26,166);
				MaxID+=2;
			} else {
				MaxID += UI.DefaultUIelem( 0,-14,   838,1628,162,   MaxID,		4);
				HandCardDivider = MaxID;
				MaxID += UI.DefaultUIelem( 4,204,   848,16,142,   MaxID,		4);
			}
			// The divider element is hidden unless the flagship slot is in use.
			if (!Cini.FlagshipActive) {UI.RElem[HandCardDivider].Render = false;}
		//player hand, deck elems
			lay = 12;
			UI.RElem[MaxID].SimpleAdd(1351,384, 250,70,  0.75f *UI.Sett_BkgOpac,lay,0, 4,1544, 125,35);
			UI.RElem[MaxID+1].SimpleAdd(1351,382, 250,74,  0.75f *UI.Sett_BkgOpac,lay+1,3, 14,4, 10,74);
			UI.RElem[MaxID+2].SimpleAdd(1336,382, 18,74,  1.0f,lay+2,100, 592,4, 18,74);
			MaxID += 3;
			// MaxID steps back one, so the SimpleAdd below overwrites the last element the
			// DefaultUIelem call added. The two elements after it are the cog icon and the turn
			// progress panel from bitmap 104, and MaxID += 3 then moves past all three.
			MaxID += UI.DefaultUIelem( 3,1360,390, 252,58,   MaxID,  5);MaxID--;  //counter- MaxID = StartID, here
			UI.RElem[MaxID].SimpleAdd(1359,388,254,62,  0.6f *UI.Sett_DrkOpac,lay+3,100, 766,502,254,62);
		//*combat UI elems and BTNS*
			lay = 16;
			CogWheelIcon = MaxID+1;
			UI.RElem[MaxID+1].SimpleAdd(1367,396, 46,46,  1.0f,lay,100, 606,212, 46,46);
			UI.RElem[MaxID+2].SimpleAdd(1368,386, 254,58,  1.0f,lay,104, 0,0, 254,58);
			MaxID += 3;
			lay = 12;
			// Side menu background, its border, and the strip of five icons from the atlas.
			UI.RElem[MaxID].SimpleAdd(-23,237, 82,364,  0.6f *UI.Sett_DrkOpac,lay,100, 162,136, 82,364);
			UI.RElem[MaxID+1].SimpleAdd(38,237, 22,364, 1.0f *UI.Sett_BtnOpac, lay +1,100, 136,136, 22,364);
			UI.RElem[MaxID+2].SimpleAdd(8,249, 40,340, 1.0f, lay +2,100, 4,174, 40,340);
			MaxID += 3;
			// Three X overlays from 48,202 at the first three side menu icon positions, 70 px
			// apart. RTinputs shows them when VisFX is 0, sound is off or music is off, in that
			// order.
			SideMenuXs = MaxID;
			for (i = 0; i < 3; i++) {
				UI.RElem[MaxID+i].SimpleAdd(9,249+i*70, 40,60, 1.0f, lay +3,100, 48,202, 40,60);
			}
			MaxID += 3;
			
		//player stats panels
			lay = 12;
			// Stats panel backgrounds for top and bottom, their side borders, decorations and, at
			// +4/+5, the player's HP and hand/deck row from bitmap 102, chosen by player index *
			// 64.
			UI.RElem[MaxID].SimpleAdd(1323, 0,	278,70,	0.75f *UI.Sett_BkgOpac, lay,0, 40,1544, 139,35);
			UI.RElem[MaxID+1].SimpleAdd(1323, 768,		278,70,0.75f *UI.Sett_BkgOpac, lay +0,0, 40,1544, 139,35);
			//side brdr
			UI.RElem[MaxID+2].SimpleAdd(1323, -2,278,74, 0.75f *UI.Sett_BkgOpac,lay+1,3, 14,4, 10,74);
			UI.RElem[MaxID+3].SimpleAdd(1323,766,  278,74, 0.75f *UI.Sett_BkgOpac,lay+1, 3,  14,4, 10,74);
			UI.RElem[MaxID+4].SimpleAdd(1308, -2,	 18,74, 1.0f, lay +2,100, 96,202, 18,74);
			UI.RElem[MaxID+5].SimpleAdd(1308,766, 18,74, 1.0f, lay +2,100, 114,202, 18,74);
			//decorations, player stats
			MaxID += 6;
			UI.RElem[MaxID].SimpleAdd(1333, 7,	 73,56, 1.0f, lay +2,100, 48,312, 73,56);
			UI.RElem[MaxID+1].SimpleAdd(1333,775,	 73,56, 1.0f, lay +2,100, 48,312, 73,56);
			UI.RElem[MaxID+2].SimpleAdd(1411, 6,	179,58, 1.0f, lay +2,100, 248,136, 179,58);
			UI.RElem[MaxID+3].SimpleAdd(1411,774,	179,58, 1.0f, lay +2,100, 248,136, 179,58);
			UI.RElem[MaxID+4].SimpleAdd(1332, 1, 254,60, 1.0f, lay +3,102, 0,vrs.TopPlr*64, 254,60);
			UI.RElem[MaxID+5].SimpleAdd(1332,769, 254,60, 1.0f, lay +3,102, 0,vrs.BtmPlr*64, 254,60);
		
			//engine panel
			MaxID += 6;
			lay = 12;
			// Engine panel backgrounds and borders framing the area where RTinputs builds 19
			// elements per side.
			UI.RElem[MaxID].SimpleAdd(1381,111,220,260,	0.75f *UI.Sett_BkgOpac,lay,0,			80,1544,110,130);
			UI.RElem[MaxID+1].SimpleAdd(1381,467,220,260,0.75f *UI.Sett_BkgOpac,lay ,0,			80,1654,110,130);
			UI.RElem[MaxID+2].SimpleAdd(1381,109,220,10,0.75f *UI.Sett_BkgOpac,lay+1,3,			14,4,10,10);	  //br / tl
			UI.RElem[MaxID+3].SimpleAdd(1381,465,220,10, 0.75f *UI.Sett_BkgOpac,lay+1, 3,		14,4,10,10);    //br / tl
			UI.RElem[MaxID+4].SimpleAdd(1381,363,220,10, 0.75f *UI.Sett_BkgOpac,lay+1, 3,		14,68,10,10);   //tr / bl
			UI.RElem[MaxID+5].SimpleAdd(1381,719,220,10, 0.75f *UI.Sett_BkgOpac,lay+1, 3,		14,68,10,10);   //tr / bl
			UI.RElem[MaxID+6].SimpleAdd(1366,109,18,264, 1.0f, lay +2,100,						248,198,18,264);
			UI.RElem[MaxID+7].SimpleAdd(1366,465,18,264, 1.0f, lay +2,100,						248,198,18,264);
			MaxID += 8;
			//engPans
			TopEngPan = MaxID;
			BtmEngPan = MaxID+19;			//19 engpanel elems total
			MaxID += 38;
				
			//end turn, recycle
			lay = 12;
			// Each button is three stacked elements (dark back, border, face), hence the spacing
			// of 3 and the groups of 3 that RTinputs shows and hides together.
			BtnEndTurn = MaxID;
			BtnRecycle = MaxID+3;
			BtnQuickPlay = MaxID+6;
			UI.RElem[MaxID].SimpleAdd(27,749,   192,56,	0.6f *UI.Sett_DrkOpac,  lay,100,	60,73,192,56);
			UI.RElem[MaxID+1].SimpleAdd(26,746, 194,62, 1.0f *UI.Sett_BtnOpac,		lay+1,100,	60,4,194,62);
			UI.RElem[MaxID+2].SimpleAdd(28,748, 190,58, 1.0f,						lay+2,100,	380,4,190,58);
			UI.RElem[MaxID+3].SimpleAdd(27,667,   72,56,	0.6f *UI.Sett_DrkOpac,  lay,100,	60,139,72,56);
			UI.RElem[MaxID+4].SimpleAdd(26,664, 74,62, 1.0f *UI.Sett_BtnOpac,		lay+1,100,	256,70,74,62);
			UI.RElem[MaxID+5].SimpleAdd(28,666, 70,58, 1.0f,						lay+2,100,	396,70,70,58);
			UI.RElem[MaxID+6].SimpleAdd(121,667,   72,56,	0.6f *UI.Sett_DrkOpac,  lay,100,	60,139,72,56);
			UI.RElem[MaxID+7].SimpleAdd(120,664, 74,62, 1.0f *UI.Sett_BtnOpac,		lay+1,100,	256,70,74,62);
			UI.RElem[MaxID+8].SimpleAdd(122,666, 70,58, 1.0f,						lay+2,100,	470,70,70,58);
			MaxID += 9;
				
			//player hand cards
			lay = 15;
			PlrHandCards = MaxID;
			// Nine hand card elements sample the 3x3 grid of 154-px cells that ScreenInits
			// rendered into bitmap 106. The nine after them are the playable highlights from the
			// 178-px frame at 844,264, one layer higher.
			for (i = 0; i < 9; i++) {
				x = (i%3)	*	154;
				y = (int)(Math.floor(i/3.0D) * 154);
				UI.RElem[MaxID+i].SimpleAdd(10,842,   154,154,  1.0f,lay,106, x,y,  154,154);  //in hand
			}
			for (i = 9; i < 18; i++) {
				UI.RElem[MaxID+i].SimpleAdd(10,830,   178,178,  1.0f,lay+1,100, 844,264,  178,178);  //active
			}
			MaxID += 18;
			
			//targeting arrows
			CardTargeters = MaxID;
			lay = 15;
			// Three targeting arrows; RTinputs picks their row, position and visibility each
			// frame.
			for (i = 0; i < 3; i++) {
				UI.RElem[MaxID+i].SimpleAdd(0,0, 116,24, 1.0f ,lay,100,454,356,116,24);
			}
			MaxID += 3;
			
			//ship fx/dmg boxes
			lay = 16;
			FXr = MaxID;
			// FX elements start hidden with zero size and their slots free. FXhandler later writes
			// their source offsets, sizes, positions and opacity.
			for (i = 0; i < FXctr; i++) {
				UI.RElem[MaxID+i].SimpleAdd(0,0, 0,0, 0,lay,7,0,0, 0,0);
				UI.RElem[MaxID+i].Render = false;
				FXtype[i] = -1;
			}
			MaxID += FXctr;
			
			//infoPopup
			InfoPop = MaxID;
			lay = 17;
			// Info popup group of 4: background bar, two border caps, and the text window from
			// bitmap 101 that InfoPopup adjusts.
			UI.RElem[MaxID].SimpleAdd(299,398,	1002,42,0.5f,	lay,		100,18,978,1002,42);
			UI.RElem[MaxID+1].SimpleAdd(298,398,	22,42,   1.0f *UI.Sett_BtnOpac,lay+1,   100,48,266,			22,42);
			UI.RElem[MaxID+2].SimpleAdd(1280,398,	22,42,   1.0f *UI.Sett_BtnOpac,lay+1,   100,48+22,266,			22,42);
			UI.RElem[MaxID+3].SimpleAdd(310,401,    980,38,  1.0f,lay+2,101, 0,0, 980,38);
			MaxID += 4;
			
	}
	
	/**
	 * Appends four mouse-over glow elements after RelemData's last index, so it must run after
	 * RelemData. The end-turn and two small glows are drawn at twice their atlas size; the
	 * quick-play glow is drawn at its own size. All four use half the glow opacity setting.
	 */
	public static void MOinits() {
		
		MOglows = MaxID;
		//mouse-over glows: end turn, side menu, recycle, quick play
		UI.RElem[MaxID].SimpleAdd(6,		726,		234,102,  UI.Sett_GlwOpac *0.5f,15,100,		258,4,117,51);
			UI.RElem[MaxID+1].SimpleAdd(-34,228,		114,102,  UI.Sett_GlwOpac *0.5f,15,100,	334,70,57,51);
				UI.RElem[MaxID+2].SimpleAdd(6,644,		114,102,  UI.Sett_GlwOpac *0.5f,15,100,	334,70,57,51);
		UI.RElem[MaxID+3].SimpleAdd(128,666,	58,58,  UI.Sett_GlwOpac *0.5f,15,100,48,404,58,58);
		MaxID += 4;
	}

	/**
	 * True selects the stock panel (bitmap 105 columns 0 or 400), false the generating one (200 or
	 * 600). RTinputs compares these with the Prev fields and rebuilds a side's 19 elements only
	 * when they differ.
	 */
	public static boolean TopPlrEngPanel = true;			//determines which kind of engine panel is drawn
	public static boolean BtmPlrEngPanel = true;
	/**
	 * Holds the kind last built into the engine panel elements; ScreenInits sets it to the
	 * opposite of the current kind to force one rebuild.
	 */
	private static boolean PrevTopPlrEngPanel = false;			//kind of engine panel last built
	private static boolean PrevBtmPlrEngPanel = false;
	
	//*** During-Combat Functions ***//
	
	//functions
	private static final int MaxPopupText = 1500;
	/**
	 * Shows a one-line message in the info popup. The text is measured in a 2048-wide box and,
	 * while wider than 1500, loses 9 characters and gains "...", a net loss of 6 characters per
	 * pass; a 120-character line becomes 114 characters ending in "..." after one pass. The final
	 * text is rendered at font scale 24 into bitmap 101, and the popup timer restarts.
	 */
	public static void InfoPopup(String InfoMsg) {
		Txt.RenderText(InfoMsg, -1, 0,0,		2048,37,true,true);			//render long version, shorten below if width > 1500
		while (Txt.TF_finWidth > MaxPopupText) {
			InfoMsg = InfoMsg.substring(0,InfoMsg.length()-9) + "...";
			Txt.RenderText(InfoMsg, -1, 0,0,		2048,37,true,true);			//render until width is at most 1500
		}
		Txt.SetTextFormat(Txt.UIbtnCap_TF);		//include <fsXX> at the begin, for font scale
		Txt.RenderText("<fs24>" + InfoMsg, -1, 0,0,		1520,37,true,false);
		vrs.BMD[101].DrawPix(0,0,4,0,0,		1520,37,false);
		// The text element is 980 wide on screen. Short text uses a centred 980-px window of the
		// 1520 render ((1520-980)/2 = 270). Longer text uses a window exactly its width, centred
		// the same way, which RTrender squeezes into 980; a width of 1200 gives Sx 160, Sw 1200.
		if (Txt.TF_finWidth <= 980) {
			UI.RElem[InfoPop+3].Sx = (int)Math.floor(270.0	);
			UI.RElem[InfoPop+3].Sw = 980;
		} else {
			UI.RElem[InfoPop+3].Sx = (int)Math.floor((1520 - Txt.TF_finWidth) *0.5	);
			UI.RElem[InfoPop+3].Sw = Txt.TF_finWidth;
		}
		Cups.InfoTimer = Cups.InfoDuration;
		vrs.BMD[101].DrawToTxtr();
	}
	
	//prerendering
	public static boolean Draw102 = false;
	/**
	 * These flags mark bitmaps whose pixels changed. PreBaseStats, PreEngPanel, PrePlrStats and
	 * PreTurnProgress raise 103, 105, 102 and 104, and ScreenInits uploads those four and clears
	 * their flags.
	 */
	public static boolean Draw103 = false;
	public static boolean Draw104 = false;
	public static boolean Draw105 = false;
	public static boolean Draw106 = false;
	public static boolean Draw107 = false;
	public static boolean Draw108 = false;
	public static boolean Draw111 = false;
	/**
	 * Redraws player ID's 42-px row in bitmap 103: four icons from bitmap 0 at 60-px steps, each
	 * followed by its value from the first entry of Resist, Retal, Repair and Mitig through
	 * Msc.RndDecr. A fourth value of 0 is shown as "-". The values shown are stored in
	 * OldBaseStats.
	 */
	public static void PreBaseStats(int ID) {
		int[] vals = {	Msc.RndDecr(vrs.Plrs[ID].Resist[0]), Msc.RndDecr(vrs.Plrs[ID].Retal[0]),
				Msc.RndDecr(vrs.Plrs[ID].Repair[0]), Msc.RndDecr(vrs.Plrs[ID].Mitig[0])};
		int x = 0;
		int y = 42*ID;
		vrs.BMD[103].ClearPixmap(0,42*ID, 240,42);
		Txt.SetTextFormat(Txt.UIbtnCap_TF);
		Txt.TF_align = 0;
		for (int i = 0; i <= 3; i++) {
			vrs.BMD[103].DrawPix(x+2+i*60,y+6,0,1728,346 +(i*30), 26,26,false);
			vrs.BMD[103].DrawPix(x+2+i*60,y+6,0,1728,346 +(i*30), 26,26,true);
			if (i == 3 && vals[i] == 0) {
				Txt.RenderText("<fs24>-", -1, 0,0, 40,40,	true,false);
			} else {
				Txt.RenderText("<fs24>" + vals[i], -1, 0,0, 40,40,	true,false);
			}
			vrs.BMD[103].DrawPix(x+28+i*60,y+6,4, 0,6, 40,34,false);
			vrs.BMD[103].DrawPix(x+28+i*60,y+6,4, 0,6, 40,34,true);
		}
		vrs.Plrs[ID].OldBaseStats[0] = Msc.RndDecr(vrs.Plrs[ID].Resist[0]);
		vrs.Plrs[ID].OldBaseStats[1] = Msc.RndDecr(vrs.Plrs[ID].Retal[0]);
		vrs.Plrs[ID].OldBaseStats[2] = Msc.RndDecr(vrs.Plrs[ID].Repair[0]);
		vrs.Plrs[ID].OldBaseStats[3] = Msc.RndDecr(vrs.Plrs[ID].Mitig[0]);
		Draw103 = true;
	}
	/**
	 * Renders one engine panel variant into its own 200-px column of bitmap 105. x is 400 for
	 * BtmPlr and 0 for any other player, plus 200 for the generating variant, so bottom generating
	 * lands at 600. Stock shows 8 values from EngStock and generating shows 9 from TotEngGen; all
	 * are capped at 99 so they fit two digits.
	 */
	public static void PreEngPanel(int ID, boolean stock) {
		int i = 0;
		int[] vals = new int[9];
		int x = 0;
		if (ID == vrs.BtmPlr) {x=400;}
		if (!stock) {x+=200;}
		if (stock) {
			for (i = 0; i < 8; i++) {
				vals[i] = Msc.RndDecr(vrs.Plrs[ID].EngStock[i]);
				if (vals[i] > 99) {vals[i] = 99;}
			}
		} else {
			for (i = 0; i < 9; i++) {
				vals[i] = vrs.Plrs[ID].TotEngGen[i];
				if (vals[i] > 99) {vals[i] = 99;}
			}
		}
		
		// Only this variant's column is cleared, leaving the other three panels intact.
		vrs.BMD[105].ClearPixmap(x,0, 200,248);
		Txt.SetTextFormat(Txt.UIbtnCap_TF);
		Txt.TF_align = 1;
		vrs.BMD[105].DrawPix(x+2,0,100,366,198, 40,248,false);
		if (stock) {
			vrs.BMD[105].DrawPix(x+113,0,100,406,198, 40,248,false);
		} else {
			vrs.BMD[105].DrawPix(x+118,0,100,406,198, 40,248,false);
		}
		int Xoff = 0;
		// Row i shows value i in the left column and value i+4 in the right, 65 px apart
		// vertically. The generating panel adds a marker after each value and shifts the right
		// column 5 px further.
		for (i = 0; i < 4; i++) {
			Xoff = 7;
			
			Txt.TF_charSpace = 0;
			// Values of 20 and above are rendered with one pixel less character spacing.
			if (vals[i] >= 20) {Txt.TF_charSpace = -1;}
			Txt.RenderText(""+ vals[i], -1, 0,0, 50,40,	true,false);
			vrs.BMD[105].DrawPix(x+Xoff+31,11+i*65,4, 	0,0, 50,40,	true);
			vrs.BMD[105].DrawPix(x+Xoff+31,11+i*65,4, 	0,0, 50,40,true);
			if (!stock) {
				vrs.BMD[105].DrawPix(x+39,26+i*65,100, 	330,318, 13,13,	true);
				vrs.BMD[105].DrawPix(x+39,26+i*65,100, 	330,318, 13,13,	true);
			}
			
			if (stock) {
				Xoff = 118;
			} else {
				Xoff = 123;
			}
			Txt.TF_charSpace = 0;
			if (vals[i+4] >= 20) {Txt.TF_charSpace = -1;}
			Txt.RenderText(""+ vals[i+4], -1, 0,0, 50,40,	true,false);
			vrs.BMD[105].DrawPix(x+Xoff+31,11+i*65,4, 	0,0, 50,40,	true);
			vrs.BMD[105].DrawPix(x+Xoff+31,11+i*65,4, 	0,0, 50,40,	true);
			if (!stock) {
				vrs.BMD[105].DrawPix(x+155,26+i*65,100, 	330,318, 13,13,	true);
				vrs.BMD[105].DrawPix(x+155,26+i*65,100, 	330,318, 13,13,	true);
			}
		}
		// The ninth generating value sits centred between the columns at 76,109, the place of the
		// centre slot elements 16 and 17 that RTinputs adds only for the generating panel.
		if (!stock) {
			Txt.TF_charSpace = 0;
			if (vals[8] >= 20) {Txt.TF_charSpace = -1;}
			Txt.RenderText(""+ vals[8], -1, 0,0, 50,40,	true,false);
			vrs.BMD[105].DrawPix(x+76,109,4, 	0,0, 50,40,	true);
			vrs.BMD[105].DrawPix(x+76,109,4, 	0,0, 50,40,	true);
			vrs.BMD[105].DrawPix(x+79,118,100, 	330,318, 13,13,	true);
			vrs.BMD[105].DrawPix(x+79,118,100, 	330,318, 13,13,	true);
		}
		Draw105 = true;
	}
	/**
	 * Redraws player ID's 64-px row in bitmap 102: an HP bar coloured by the displayed HP ratio,
	 * the "current/max" HP text with a black outline, and a "hand/deck" count at the left.
	 */
	public static void PrePlrStats(int ID) {
		Txt.SetTextFormat(Txt.UIbtnCap_TF);
		Txt.TF_charSpace = 0;
		int yoff = ID * 64;
		vrs.BMD[102].ClearPixmap(0,yoff, 256,64);
		// Colour runs from green through yellow to red. At or above half, G = 1 and R =
		// (1-perc)*2; below half, R = 1 and G = perc*2. For example, perc 0.75 gives R 0.5, G 1,
		// and perc 0.25 gives R 1, G 0.5.
		float perc = (float)vrs.Plrs[ID].DispCrrHP / vrs.Plrs[ID].DispMaxHP;
		float R = 0;
		float G = 0;
		if (perc >= 0.5f) {
			G = 1;
			R = (1-perc)*2;
		} else {
			R = 1;
			G = perc*2;
		}
		Color col = new Color(R,G,0,1);
		// The bar spans up to 171 px from x 83. A player with some HP whose ratio rounds to 0
		// still gets a 2-px sliver; 1 of 500 HP gives round(0.342) = 0, so w becomes 2.
		int w = Math.round(171*perc);		//bar width
		if (w == 0 && vrs.Plrs[ID].DispCrrHP > 0) {w = 2;}
		if (w > 0) {
			vrs.BMD[102].Pmap.setColor(col);
			vrs.BMD[102].Pmap.fillRectangle(83,9+yoff,w,50);
			//brdr top
			vrs.BMD[102].Pmap.setColor(Color.BLACK);
			// Single black pixels cut the corners of the full 171x50 bar area, at x 83..84 and
			// 252..253.
			vrs.BMD[102].Pmap.fillRectangle(83,9+yoff,2,1);			vrs.BMD[102].Pmap.fillRectangle(83,10+yoff,1,1);
			vrs.BMD[102].Pmap.fillRectangle(252,9+yoff,2,1);			vrs.BMD[102].Pmap.fillRectangle(253,10+yoff,1,1);
			//brdr btm
			vrs.BMD[102].Pmap.fillRectangle(83,57+yoff,1,1);			vrs.BMD[102].Pmap.fillRectangle(83,58+yoff,2,1);
			vrs.BMD[102].Pmap.fillRectangle(253,57+yoff,1,1);			vrs.BMD[102].Pmap.fillRectangle(252,58+yoff,2,1);
		}
		String text = vrs.Plrs[ID].DispCrrHP + "/" + vrs.Plrs[ID].DispMaxHP;
		// The text is copied into scratch bitmap 10 and passed to Util.PixOpsCol with black. It is
		// then stamped at the eight 2-px offsets around 83,18 to build an outline, before the text
		// from bitmap 4 goes on top.
		Txt.RenderText(text, -1, 0,0, 171,40,	true,false);
		vrs.BMD[10].DrawPix(0,0,4,0,0, 171,40,false);
		Util.PixOpsCol( -1,100,100, 171,40, Color.BLACK);
		//outline the font
		vrs.BMD[102].DrawPix(81,16+yoff,10, 0,0, 171,40,true);
		vrs.BMD[102].DrawPix(83,16+yoff,10, 0,0, 171,40,true);
		vrs.BMD[102].DrawPix(85,16+yoff,10, 0,0, 171,40,true);
		vrs.BMD[102].DrawPix(81,18+yoff,10, 0,0, 171,40,true);
		vrs.BMD[102].DrawPix(85,18+yoff,10, 0,0, 171,40,true);
		vrs.BMD[102].DrawPix(81,20+yoff,10, 0,0, 171,40,true);
		vrs.BMD[102].DrawPix(83,20+yoff,10, 0,0, 171,40,true);
		vrs.BMD[102].DrawPix(85,20+yoff,10, 0,0, 171,40,true);
		vrs.BMD[102].DrawPix(83,18+yoff,4, 0,0, 171,40,true);
		vrs.BMD[102].DrawPix(83,18+yoff,4, 0,0, 171,40,true);
		
		text = vrs.Plrs[ID].HandCtr() + "/" + vrs.Plrs[ID].DeckCtr();
		Txt.RenderText(text, -1, 0,0, 80,40,	true,false);
		vrs.BMD[102].DrawPix(-2,18+yoff,4, 0,0, 80,40,true);
		vrs.BMD[102].DrawPix(-2,18+yoff,4, 0,0, 80,40,true);
		Draw102 = true;
	}
	/**
	 * Redraws bitmap 104 with the phase number, "Round R, turn k/j" and the active player's name.
	 * j counts the active players, and k is 1 when ActPlr is Cini.FirstPlr and 2 otherwise; round
	 * 3 with the second of two players shows "Round 3, turn 2/2".
	 */
	public static void PreTurnProgress() {
		vrs.BMD[104].ClearPixmap(0,0, 256,64);
		Txt.SetTextFormat(Txt.UIbtnCap_TF);
		Txt.TF_charSpace = 0;
		String text = vrs.ComPhase +"";
		Txt.RenderText(text, -1, 0,0, 40,40,	true,false);
		vrs.BMD[104].DrawPix(2,18,4, 0,0, 40,40,false);			//draw phase text w/ outliner
		vrs.BMD[104].DrawPix(2,18,4, 0,0, 40,40,true);
		
		Txt.TF_align = 0;
		Txt.TF_spaceSize = 6;
		int i = 0;
		int j = 0;
		int k = 0;
		for (i = 0; i < 4; i++) {
			if (vrs.Plrs[i].Active) {j++;}
		}
		if (vrs.ActPlr == Cini.FirstPlr) {k=1;} else {k=2;}
		text = "<fs18>Round " + vrs.GameRound + ", turn " + k + "/" + j;
		Txt.RenderText(text, -1, 0,0, 300,40,	true,false);
		vrs.BMD[104].DrawPix(52,8,4, 0,10, 200,20,false);			//draw round text w/ outliner
		vrs.BMD[104].DrawPix(52,8,4, 0,10, 200,20,true);
		
		text = "<fs18>" + vrs.Plrs[vrs.ActPlr].Name;
		Txt.RenderText(text, -1, 0,0, 300,40,	true,false);
		vrs.BMD[104].DrawPix(52,36,4, 0,10, 200,20,false);			//draw active player name w/ outliner
		vrs.BMD[104].DrawPix(52,36,4, 0,10, 200,20,true);
		
		Draw104 = true;
	}
	
	//inputs/updating
	public static void FXhandler() {
		//updates the running effect elements
			double scale = 1.0D;
			// Runs at the end of every RTinputs. It first requests effect 22 for each top or
			// bottom ship that is present, not entering, and either cannot attack or has ability
			// 7. It then ages every running FX slot by vrs.TimePassed, rewrites its element, and
			// frees slots whose time is used up.
			int frame = 0;
			boolean[] immobFX = new boolean[14];	//ships that can't attack or have ability 7 get effect 22
				// immobFX holds 14 flags, top ships 0..6 then bottom 7..13. Ship s uses
				// PlayCards[s+5] because play slots 0..4 are structures.
				for (int s = 0; s < 7; s++) {
					immobFX[s] = false;		//top
						if (vrs.Plrs[vrs.TopPlr].Ships[s] >= 0 && !vrs.Plrs[vrs.TopPlr].PlayCards[s+5].Entering) {
							if (!vrs.Plrs[vrs.TopPlr].DeckMaster[vrs.Plrs[vrs.TopPlr].Ships[s]].CanAttack) {
								immobFX[s] = true;
							}
							if (vrs.Plrs[vrs.TopPlr].DeckMaster[vrs.Plrs[vrs.TopPlr].Ships[s]].HasAbilID(7) >= 0) {
								immobFX[s] = true;
							}
						}
					immobFX[s+7] = false;
						if (vrs.Plrs[vrs.BtmPlr].Ships[s] >= 0 && !vrs.Plrs[vrs.BtmPlr].PlayCards[s+5].Entering) {
							if (!vrs.Plrs[vrs.BtmPlr].DeckMaster[vrs.Plrs[vrs.BtmPlr].Ships[s]].CanAttack) {
								immobFX[s+7] = true;
							}
							if (vrs.Plrs[vrs.BtmPlr].DeckMaster[vrs.Plrs[vrs.BtmPlr].Ships[s]].HasAbilID(7) >= 0) {
								immobFX[s+7] = true;
							}
						}
				}
				for (int s = 0; s < 14; s++) {
					if (immobFX[s]) {
						if (s < 7) {
							UI.FxInsert(vrs.TopPlr, s+5, 22);
						} else {
							// Bottom flag s maps back to play slot (s-7)+5 = s-2; flag 9 is bottom
							// ship 2 in slot 7.
							UI.FxInsert(vrs.BtmPlr, s-2, 22);
						}
					}
				}
			
			for (int f = 0; f < FXctr; f++) {
				// Every FX element is hidden first, so a slot that is free or expires this frame
				// is not drawn.
				UI.RElem[FXr+f].Render = false;
				if (FXtype[f] >= 0) {
					FXtime[f] -= vrs.TimePassed;
					if (FXtime[f] > 0) {
						UI.RElem[FXr+f].Render = true;
						if (FXtype[f] == 0) {
							// Type 0 plays 32 frames of 128x128 from an 8-column sheet, chosen by
							// the elapsed fraction; half the life elapsed gives frame 16 at Sx 0,
							// Sy 256.
							frame = (int) Math.floor(32	*	(1 - (FXtime[f] / FXlife[f])));		//out of 32
								UI.RElem[FXr+f].Sx = (frame%8)*128;
								UI.RElem[FXr+f].Sy = (int) Math.floor(frame / 8.0) * 128;
							// Animated types fade only in the final third of their life, with
							// opacity FXopac scaled by 3t/life; with life 0.9 and 0.15 left, that
							// is 0.5 of FXopac.
							if (FXtime[f] * 3 < FXlife[f]) {
								scale = (FXtime[f] * 3) / FXlife[f];
								UI.RElem[FXr+f].Opac = (float) (FXopac[f] *scale);
							}
						}
						if (FXtype[f] == 1 || FXtype[f] == 2) {
							// Types 1 and 2 grow from the source size to twice it as time runs out
							// (scale = 2 - t/life) while staying centred on FXcrds. Type 2 also
							// rises by up to 120 units, since Ry counts downward.
							scale = (2 - (FXtime[f] / FXlife[f]));
							UI.RElem[FXr+f].Rw = (int) Math.round(UI.RElem[FXr+f].Sw * scale);
							UI.RElem[FXr+f].Rh = (int) Math.round(UI.RElem[FXr+f].Sh * scale);
							UI.RElem[FXr+f].Rx = (int) Math.round(FXcrds[f*2] - (UI.RElem[FXr+f].Rw *0.5));
							if (FXtype[f] == 2) {
								scale = (120 * (1 - (FXtime[f] / FXlife[f])));
								UI.RElem[FXr+f].Ry = (int) Math.round(FXcrds[f*2 +1] - (UI.RElem[FXr+f].Rh *0.5) -scale);
							} else {
								UI.RElem[FXr+f].Ry = (int) Math.round(FXcrds[f*2 +1] - (UI.RElem[FXr+f].Rh *0.5));
							}
							if (FXtime[f] * 3 < FXlife[f]) {
								scale = (FXtime[f] * 3) / FXlife[f];
								UI.RElem[FXr+f].Opac = (float) (FXopac[f] *scale);
							}
						}
						if (FXtype[f] == 3 && FXtime[f] * 3 < FXlife[f]) {
							scale = (FXtime[f] * 3) / FXlife[f];
							UI.RElem[FXr+f].Opac = (float) (FXopac[f] *scale);
						}
						int type = FXtype[f];
					} else {
						// Time is used up, so the slot is marked free for reuse.
						FXtype[f] = -1;
					}
				}
			}
	}
	
	/**
	 * Per-frame update of every combat element from the game state: mouse-over glows, buttons,
	 * side menu marks, info popup, slot and target glows, globals, cog animation, targeting
	 * arrows, ability glows, engine panels, hand cards and board cards, then FXhandler. It depends
	 * on RelemData and MOinits having set the group base indices.
	 */
	public static void RTinputs() {
		int i = 0;
		int j = 0;
		int x = 0;
		int y = 0;
		int off = 0;
		for (i = 0; i < 4; i++) {
			UI.RElem[MOglows+i].Render = false;
		}
		// MouseOver 1 lights the end-turn glow.
		if (vrs.MouseOver == 1) {
			UI.RElem[MOglows].Render = true;
		}
		// Values 10..15 move the side menu glow to 228+slot*70, with 15 mapped to slot 4;
		// MouseOver 12, for example, puts it at Ry 368. The value 14 instead lights the glow
		// placed over the recycle button.
		if (vrs.MouseOver >= 10 && vrs.MouseOver <= 15) {
			if (vrs.MouseOver == 14) {
				UI.RElem[MOglows+2].Render = true;
			} else {
				UI.RElem[MOglows+1].Render = true;
					i = vrs.MouseOver - 10;
					if (vrs.MouseOver == 15) {i = 4;}
					UI.RElem[MOglows+1].Ry = 228 + (i*70);
			}
		}
		// While a human player's turn buttons are up and Cups.TargetMode is 1, the recycle glow
		// stays lit whatever the mouse is over.
		if (!vrs.Plrs[vrs.ActPlr].AI) {
			if (Cups.ComTurnBtn > 0) {
				if (Cups.TargetMode == 1) {
					UI.RElem[MOglows+2].Render = true;
				}
			}
		}
		if (vrs.MouseOver == 4 || vrs.CombatQuick) {
			UI.RElem[MOglows+3].Render = true;
		}
		
		// End turn and recycle are shown only for a human active player while Cups.ComTurnBtn is
		// above 0, each as its group of 3 elements.
		if (!vrs.Plrs[vrs.ActPlr].AI) {
			if (Cups.ComTurnBtn > 0) {
				for (i = 0; i < 3; i++) {UI.RElem[BtnEndTurn+i].Render = true;}
				for (i = 0; i < 3; i++) {UI.RElem[BtnRecycle+i].Render = true;}
			} else {
				for (i = 0; i < 3; i++) {UI.RElem[BtnEndTurn+i].Render = false;}
				for (i = 0; i < 3; i++) {UI.RElem[BtnRecycle+i].Render = false;}
			}
		} else {
			for (i = 0; i < 3; i++) {UI.RElem[BtnEndTurn+i].Render = false;}
			for (i = 0; i < 3; i++) {UI.RElem[BtnRecycle+i].Render = false;}
		}
		if (vrs.ShowQuickBtn) {
			for (i = 0; i < 3; i++) {UI.RElem[BtnQuickPlay+i].Render = true;}
		} else {
			for (i = 0; i < 3; i++) {UI.RElem[BtnQuickPlay+i].Render = false;}
		}
		
		if (vrs.VisFX == 0) {
			UI.RElem[SideMenuXs].Render = true;
		} else {
			UI.RElem[SideMenuXs].Render = false;
		}
		if (!vrs.SndOn) {
			UI.RElem[SideMenuXs+1].Render = true;
		} else {
			UI.RElem[SideMenuXs+1].Render = false;
		}
		if (!vrs.MusOn) {
			UI.RElem[SideMenuXs+2].Render = true;
		} else {
			UI.RElem[SideMenuXs+2].Render = false;
		}
		
		// The info popup stays visible while its timer runs, but is hidden whenever a Pop popup is
		// active.
		if (Cups.InfoTimer > 0 && !Pop.Active) {
			for (i = 0; i < 4; i++) {
				UI.RElem[InfoPop+i].Render = true;
			}
		} else {
			for (i = 0; i < 4; i++) {
				UI.RElem[InfoPop+i].Render = false;
			}
		}
		
		// RndSlot indices follow play slot order: 0..4 structures, 5..11 ships.
		for (i = 0; i < 5; i++) {
			UI.RElem[TopStructSlots+i].Render = vrs.Plrs[vrs.TopPlr].RndSlot[i];
			UI.RElem[BtmStructSlots+i].Render = vrs.Plrs[vrs.BtmPlr].RndSlot[i];
		}
		for (i = 0; i < 7; i++) {
			UI.RElem[TopShipSlots+i].Render = vrs.Plrs[vrs.TopPlr].RndSlot[i+5];
			UI.RElem[BtmShipSlots+i].Render = vrs.Plrs[vrs.BtmPlr].RndSlot[i+5];
		}
		
		for (i = 0; i < 26; i++) {
			UI.RElem[TargetGlows+i].Render = false;
		}
		// Target glows appear only during player 0's own turn as a human in ComPhase 3. With
		// BtmPlr 1, bottom structure 2 reads ValidTargets[102] into TargetGlows+2+13.
		if (vrs.ActPlr == 0 && !vrs.Plrs[0].AI && vrs.ComPhase == 3) {
			for (i = 0; i < 5; i++) {
				UI.RElem[TargetGlows+i].Render = Cups.ValidTargets[(vrs.TopPlr*100) +i];
				UI.RElem[TargetGlows+i+13].Render = Cups.ValidTargets[(vrs.BtmPlr*100) +i];
			}
			for (i = 0; i < 7; i++) {
				UI.RElem[TargetGlows+i+5].Render = Cups.ValidTargets[(vrs.TopPlr*100) +i+5];
				UI.RElem[TargetGlows+i+18].Render = Cups.ValidTargets[(vrs.BtmPlr*100) +i+5];
			}
			UI.RElem[TargetGlows+12].Render = Cups.ValidTargets[(vrs.TopPlr*100) +12];
			UI.RElem[TargetGlows+25].Render = Cups.ValidTargets[(vrs.BtmPlr*100) +12];
		}
			
		// All 28 global elements are hidden, and the first seven of each side reset to full
		// opacity, so nothing from the previous frame lingers.
		for (i = 0; i < 14; i++) {
			UI.RElem[TopGlobals+i].Render = false;
			UI.RElem[BtmGlobals+i].Render = false;
			if (i <= 6) {
				UI.RElem[TopGlobals+i].Opac = 1;
				UI.RElem[BtmGlobals+i].Opac = 1;
			}
		}
		for (i = 0; i < 7; i++) {
			if (vrs.Plrs[vrs.TopPlr].GlobActive[i]) {
				UI.RElem[TopGlobals+i].Render = true;
				if (vrs.Plrs[vrs.TopPlr].GlobGlows[i] > 0) {UI.RElem[TopGlobals+i+7].Render = true;}
				// A global is dimmed to half opacity when characters 22..23 of its aura's AbilStr
				// read as 0 through Msc.RndDecr, so AbilStr must hold at least 24 characters.
				if (Msc.RndDecr(vrs.Plrs[vrs.TopPlr].GlobAuras[i].AbilStr.substring(22, 24)) == 0) {UI.RElem[TopGlobals+i].Opac = 0.5f;}
			}
			if (vrs.Plrs[vrs.BtmPlr].GlobActive[i]) {
				UI.RElem[BtmGlobals+i].Render = true;
				if (vrs.Plrs[vrs.BtmPlr].GlobGlows[i] > 0) {UI.RElem[BtmGlobals+i+7].Render = true;}
				if (Msc.RndDecr(vrs.Plrs[vrs.BtmPlr].GlobAuras[i].AbilStr.substring(22, 24)) == 0) {UI.RElem[BtmGlobals+i].Opac = 0.5f;}
			}
		}
		for (i = 0; i < 6; i++) {
			UI.RElem[EnvGlobals+i].Render = false;
		}
		// Each environment aura shows its icon at EnvGlobals+i and, while EnvAuraGlow is positive,
		// its glow frame at +i+3.
		for (i = 0; i < 3; i++) {
			UI.RElem[EnvGlobals+i].Render = Cups.EnvAuraActive[i];
			if (Cups.EnvAuraGlow[i] > 0) {UI.RElem[EnvGlobals+i+3].Render = true;}
		}
		
		// CogTimer advances one of nine 46-px frames every 50 units; 520 gives floor(10.4) = 10,
		// frame 1, Sx 652.
		i = (int) Math.floor(Cups.CogTimer / 50.0);
		UI.RElem[CogWheelIcon].Sx = 606 + (46 *(i%9));
		for (i = 0; i < 3; i++) {UI.RElem[CardTargeters+i].Render = false;}
		// Arrow 0 follows tar_Target, arrow 1 tar_Active, and arrow 2 tar_Select unless it equals
		// tar_Active. A target code is player*100+slot: 107 is player 1's ship in slot 7, at xc =
		// 305+2*146 = 597 and yc 379 (625 if player 1 is TopPlr), so Ry = 1000-yc-24. Slots 12..20
		// are player 0's hand cards, which take xc from HcrdCurr and the hand arrow rows at 428.
		if (vrs.tar_Active >= 0 || vrs.tar_Select >= 0 || vrs.tar_Target >= 0) {
			int tar = 0;
			int plr = 0;
			int slot = 0;
			int xc = 0;
			int yc = 0;
			for (i = 0; i < 3; i++) {		//render target(dragging), target(active), target(first select) once, if different from active
				if (i == 0) {tar = vrs.tar_Target;}
				if (i == 1) {tar = vrs.tar_Active;}
				if (i == 2) {
					if (vrs.tar_Select == vrs.tar_Active) {
						tar = -1;
					} else {
						tar = vrs.tar_Select;
					}
				}
				if (tar >= 0) {
					plr = (int) Math.floor(1.0D * tar / 100);
					slot = tar % 100;
					if (plr == vrs.TopPlr || plr == vrs.BtmPlr) {		//assumes valid target for that player
						if (slot >= 0 && slot <= 4) {	//structs
							xc = 451+(slot*146);
							yc = 181;
							if (plr == vrs.TopPlr) {yc+=642;}
						} if (slot >= 5 && slot <= 11) {	//ships
							xc = 305+((slot-5)*146);
							yc = 379;
							if (plr == vrs.TopPlr) {yc+=246;}
						} if (slot >= 12 && slot <= 20 && plr == 0) {	//cards
							xc = Cups.HcrdCurr[slot-12] +18;
							yc = 150;
						}
					}
					UI.RElem[CardTargeters+i].Render = true;
					if (slot >= 12 && slot <= 20) {
						UI.RElem[CardTargeters+i].Sy = 428 +(i*24);
					} else {
						UI.RElem[CardTargeters+i].Sy = 356 +(i*24);
					}
					UI.RElem[CardTargeters+i].Rx = xc;
					UI.RElem[CardTargeters+i].Ry = 1000-yc-24;
				}
			}
		}
		
		// All quads are hidden and reset to full opacity first. Each card with AbilGlow above 0
		// then shows four 20-px quads placed by GlowOffset; CrrX 300, CrrY 234 and offset 10 give
		// (392,356), (402,346), (308,252) and (298,262). A dying card fades its quads with
		// AnimAlpha.
		for (i = 0; i < 20; i++) {
			UI.RElem[TopStructAbilGlows+i].Render = false;
			UI.RElem[TopStructAbilGlows+i].Opac = 1;
			UI.RElem[BtmStructAbilGlows+i].Render = false;
			UI.RElem[BtmStructAbilGlows+i].Opac = 1;
		}
		for (i = 0; i < 28; i++) {
			UI.RElem[TopShipAbilGlows+i].Render = false;
			UI.RElem[TopShipAbilGlows+i].Opac = 1;
			UI.RElem[BtmShipAbilGlows+i].Render = false;
			UI.RElem[BtmShipAbilGlows+i].Opac = 1;
		}
		for (i = 0; i < 5; i++) {
			if (vrs.Plrs[vrs.TopPlr].Structs[i] >= 0 && vrs.Plrs[vrs.TopPlr].PlayCards[i].AbilGlow > 0) {
				if (vrs.Plrs[vrs.TopPlr].PlayCards[i].Dying) {
					for (j = 0; j < 4; j++) {UI.RElem[TopStructAbilGlows+ (i*4)+ j].Opac = (float)vrs.Plrs[vrs.TopPlr].PlayCards[i].AnimAlpha;}
				}
				
				off = vrs.Plrs[vrs.TopPlr].PlayCards[i].GlowOffset;
				x = vrs.Plrs[vrs.TopPlr].PlayCards[i].CrrX;
				y = vrs.Plrs[vrs.TopPlr].PlayCards[i].CrrY;
				for (j = 0; j < 4; j++) {
					UI.RElem[TopStructAbilGlows+ (i*4)+ j].Render = true;
				}
				UI.RElem[TopStructAbilGlows+ (i*4)+ 0].Rx = x -2 +104 -off;
				UI.RElem[TopStructAbilGlows+ (i*4)+ 1].Rx = x -2 +104;
				UI.RElem[TopStructAbilGlows+ (i*4)+ 2].Rx = x -2 +off;
				UI.RElem[TopStructAbilGlows+ (i*4)+ 3].Rx = x -2;
				UI.RElem[TopStructAbilGlows+ (i*4)+ 0].Ry = y +122;
				UI.RElem[TopStructAbilGlows+ (i*4)+ 1].Ry = y +122 -off;
				UI.RElem[TopStructAbilGlows+ (i*4)+ 2].Ry = y +18;
				UI.RElem[TopStructAbilGlows+ (i*4)+ 3].Ry = y +18 +off;
			}
			if (vrs.Plrs[vrs.BtmPlr].Structs[i] >= 0 && vrs.Plrs[vrs.BtmPlr].PlayCards[i].AbilGlow > 0) {
				if (vrs.Plrs[vrs.BtmPlr].PlayCards[i].Dying) {
					for (j = 0; j < 4; j++) {UI.RElem[BtmStructAbilGlows+ (i*4)+ j].Opac = (float)vrs.Plrs[vrs.BtmPlr].PlayCards[i].AnimAlpha;}
				}
				
				off = vrs.Plrs[vrs.BtmPlr].PlayCards[i].GlowOffset;
				x = vrs.Plrs[vrs.BtmPlr].PlayCards[i].CrrX;
				y = vrs.Plrs[vrs.BtmPlr].PlayCards[i].CrrY;
				for (j = 0; j < 4; j++) {
					UI.RElem[BtmStructAbilGlows+ (i*4)+ j].Render = true;
				}
				UI.RElem[BtmStructAbilGlows+ (i*4)+ 0].Rx = x -2 +104 -off;
				UI.RElem[BtmStructAbilGlows+ (i*4)+ 1].Rx = x -2 +104;
				UI.RElem[BtmStructAbilGlows+ (i*4)+ 2].Rx = x -2 +off;
				UI.RElem[BtmStructAbilGlows+ (i*4)+ 3].Rx = x -2;
				UI.RElem[BtmStructAbilGlows+ (i*4)+ 0].Ry = y +122;
				UI.RElem[BtmStructAbilGlows+ (i*4)+ 1].Ry = y +122 -off;
				UI.RElem[BtmStructAbilGlows+ (i*4)+ 2].Ry = y +18;
				UI.RElem[BtmStructAbilGlows+ (i*4)+ 3].Ry = y +18 +off;
			}
		}
		for (i = 0; i < 7; i++) {
			if (vrs.Plrs[vrs.TopPlr].Ships[i] >= 0 && vrs.Plrs[vrs.TopPlr].PlayCards[i+5].AbilGlow > 0) {
				if (vrs.Plrs[vrs.TopPlr].PlayCards[i+5].Dying) {
					for (j = 0; j < 4; j++) {UI.RElem[TopShipAbilGlows+ (i*4)+ j].Opac = (float)vrs.Plrs[vrs.TopPlr].PlayCards[i+5].AnimAlpha;}
				}
				
				off = vrs.Plrs[vrs.TopPlr].PlayCards[i+5].GlowOffset;
				x = vrs.Plrs[vrs.TopPlr].PlayCards[i+5].CrrX;
				// Ship glows also follow the rounded AttYoff, the same vertical offset applied to
				// the ship card.
				y = vrs.Plrs[vrs.TopPlr].PlayCards[i+5].CrrY+ ((int)Math.round(vrs.Plrs[vrs.TopPlr].PlayCards[i+5].AttYoff));
				for (j = 0; j < 4; j++) {
					UI.RElem[TopShipAbilGlows+ (i*4)+ j].Render = true;
				}
				UI.RElem[TopShipAbilGlows+ (i*4)+ 0].Rx = x -2 +104 -off;
				UI.RElem[TopShipAbilGlows+ (i*4)+ 1].Rx = x -2 +104;
				UI.RElem[TopShipAbilGlows+ (i*4)+ 2].Rx = x -2 +off;
				UI.RElem[TopShipAbilGlows+ (i*4)+ 3].Rx = x -2;
				UI.RElem[TopShipAbilGlows+ (i*4)+ 0].Ry = y +122;
				UI.RElem[TopShipAbilGlows+ (i*4)+ 1].Ry = y +122 -off;
				UI.RElem[TopShipAbilGlows+ (i*4)+ 2].Ry = y +18;
				UI.RElem[TopShipAbilGlows+ (i*4)+ 3].Ry = y +18 +off;
			}
			if (vrs.Plrs[vrs.BtmPlr].Ships[i] >= 0 && vrs.Plrs[vrs.BtmPlr].PlayCards[i+5].AbilGlow > 0) {
				if (vrs.Plrs[vrs.BtmPlr].PlayCards[i+5].Dying) {
					for (j = 0; j < 4; j++) {UI.RElem[BtmShipAbilGlows+ (i*4)+ j].Opac = (float)vrs.Plrs[vrs.BtmPlr].PlayCards[i+5].AnimAlpha;}
				}
				
				off = vrs.Plrs[vrs.BtmPlr].PlayCards[i+5].GlowOffset;
				x = vrs.Plrs[vrs.BtmPlr].PlayCards[i+5].CrrX;
				y = vrs.Plrs[vrs.BtmPlr].PlayCards[i+5].CrrY+ ((int)Math.round(vrs.Plrs[vrs.BtmPlr].PlayCards[i+5].AttYoff));
				for (j = 0; j < 4; j++) {
					UI.RElem[BtmShipAbilGlows+ (i*4)+ j].Render = true;
				}
				UI.RElem[BtmShipAbilGlows+ (i*4)+ 0].Rx = x -2 +104 -off;
				UI.RElem[BtmShipAbilGlows+ (i*4)+ 1].Rx = x -2 +104;
				UI.RElem[BtmShipAbilGlows+ (i*4)+ 2].Rx = x -2 +off;
				UI.RElem[BtmShipAbilGlows+ (i*4)+ 3].Rx = x -2;
				UI.RElem[BtmShipAbilGlows+ (i*4)+ 0].Ry = y +122;
				UI.RElem[BtmShipAbilGlows+ (i*4)+ 1].Ry = y +122 -off;
				UI.RElem[BtmShipAbilGlows+ (i*4)+ 2].Ry = y +18;
				UI.RElem[BtmShipAbilGlows+ (i*4)+ 3].Ry = y +18 +off;
			}
		}
		
		//engine panels, rebuilt when the panel kind changes
		if (PrevTopPlrEngPanel != TopPlrEngPanel) {
			// All 19 elements are hidden before the rebuild. The stock branch does not re-add
			// elements 16 and 17, so the centre slot stays hidden for stock panels.
			PrevTopPlrEngPanel = TopPlrEngPanel;
			for (i = 0; i < 19; i++) {
				UI.RElem[TopEngPan+i].Render = false;
			}
			if (PrevTopPlrEngPanel) {
				for (i = 0; i < 4; i++) {		//border and back
					UI.RElem[TopEngPan+i].SimpleAdd(1390,115+(i*65), 91,57, 0.6f *UI.Sett_DrkOpac,15,100, 48,522, 91,57);
					UI.RElem[TopEngPan+i+4].SimpleAdd(1501,115+(i*65), 91,57, 0.6f *UI.Sett_DrkOpac,15,100, 48,522, 91,57);
					UI.RElem[TopEngPan+i+8].SimpleAdd(1389,115+(i*65), 93,57, 1.0f *UI.Sett_BtnOpac,16,100, 270,198, 93,57);
					UI.RElem[TopEngPan+i+12].SimpleAdd(1500,115+(i*65), 93,57, 1.0f *UI.Sett_BtnOpac,16,100, 270,198, 93,57);
				}
				// Element 18 shows the panel PreEngPanel rendered: column 0 for top stock, 200 for
				// top generating, 400 and 600 for bottom.
				UI.RElem[TopEngPan+18].SimpleAdd(1391,117,   200,248, 1.0f,17,105,   0,0, 200,248);	//stock engPan
			} else {
				for (i = 0; i < 4; i++) {		//border and back
					UI.RElem[TopEngPan+i].SimpleAdd(1390,115+(i*65), 86,57, 0.6f *UI.Sett_DrkOpac,15,100, 48,582, 86,57);
					UI.RElem[TopEngPan+i+4].SimpleAdd(1506,115+(i*65), 86,57, 0.6f *UI.Sett_DrkOpac,15,100, 48,582, 86,57);
					UI.RElem[TopEngPan+i+8].SimpleAdd(1389,115+(i*65), 88,57, 1.0f *UI.Sett_BtnOpac,16,100, 270,258, 88,57);
					UI.RElem[TopEngPan+i+12].SimpleAdd(1505,115+(i*65), 88,57, 1.0f *UI.Sett_BtnOpac,16,100, 270,258, 88,57);
				}
				UI.RElem[TopEngPan+16].SimpleAdd(1464,213, 54,57, 0.6f *UI.Sett_DrkOpac,15,100, 48,642, 54,57);
				UI.RElem[TopEngPan+17].SimpleAdd(1463,213, 56,57, 1.0f *UI.Sett_BtnOpac,16,100, 270,318, 56,57);
				UI.RElem[TopEngPan+18].SimpleAdd(1391,117,   200,248, 1.0f,17,105,   200,0, 200,248);		//generating engPan
			}
		}
		if (PrevBtmPlrEngPanel != BtmPlrEngPanel) {
			PrevBtmPlrEngPanel = BtmPlrEngPanel;
			for (i = 0; i < 19; i++) {
				UI.RElem[BtmEngPan+i].Render = false;
			}
			if (PrevBtmPlrEngPanel) {
				for (i = 0; i < 4; i++) {		//border and back
					UI.RElem[BtmEngPan+i].SimpleAdd(1390,471+(i*65), 91,57, 0.6f *UI.Sett_DrkOpac,15,100, 48,522, 91,57);
					UI.RElem[BtmEngPan+i+4].SimpleAdd(1501,471+(i*65), 91,57, 0.6f *UI.Sett_DrkOpac,15,100, 48,522, 91,57);
					UI.RElem[BtmEngPan+i+8].SimpleAdd(1389,471+(i*65), 93,57, 1.0f *UI.Sett_BtnOpac,16,100, 270,198, 93,57);
					UI.RElem[BtmEngPan+i+12].SimpleAdd(1500,471+(i*65), 93,57, 1.0f *UI.Sett_BtnOpac,16,100, 270,198, 93,57);
				}
				UI.RElem[BtmEngPan+18].SimpleAdd(1391,473,   200,248, 1.0f,17,105,   400,0, 200,248);	//stock engPan
			} else {
				for (i = 0; i < 4; i++) {		//border and back
					UI.RElem[BtmEngPan+i].SimpleAdd(1390,471+(i*65), 86,57, 0.6f *UI.Sett_DrkOpac,15,100, 48,582, 86,57);
					UI.RElem[BtmEngPan+i+4].SimpleAdd(1506,471+(i*65), 86,57, 0.6f *UI.Sett_DrkOpac,15,100, 48,582, 86,57);
					UI.RElem[BtmEngPan+i+8].SimpleAdd(1389,471+(i*65), 88,57, 1.0f *UI.Sett_BtnOpac,16,100, 270,258, 88,57);
					UI.RElem[BtmEngPan+i+12].SimpleAdd(1505,471+(i*65), 88,57, 1.0f *UI.Sett_BtnOpac,16,100, 270,258, 88,57);
				}
				UI.RElem[BtmEngPan+16].SimpleAdd(1464,569, 54,57, 0.6f *UI.Sett_DrkOpac,15,100, 48,642, 54,57);
				UI.RElem[BtmEngPan+17].SimpleAdd(1463,569, 56,57, 1.0f *UI.Sett_BtnOpac,16,100, 270,318, 56,57);
				UI.RElem[BtmEngPan+18].SimpleAdd(1391,473,   200,248, 1.0f,17,105,   600,0, 200,248);
			}
		}
		
		// Each shown card is placed at HcrdCurr-2. Its 178-wide highlight, 24 px wider than the
		// 154-px card, sits 12 px further left at HcrdCurr-14. The highlight appears only while
		// Cups.PlrInput is set, TargetMode is below 0 and player 0 can play that card.
		for (i = 0; i < 9; i++) {
			UI.RElem[PlrHandCards+i].Render = Cups.HcrdDraw[i];
			UI.RElem[PlrHandCards+i+9].Render = false;
			if (Cups.HcrdDraw[i]) {
				UI.RElem[PlrHandCards+i].Rx = Cups.HcrdCurr[i] -2;
				if (Cups.PlrInput && Cups.TargetMode < 0 && vrs.Plrs[0].CanPlayHand[i]) {		//player input, no shield tar, is able to play
					UI.RElem[PlrHandCards+i+9].Render = true;
					UI.RElem[PlrHandCards+i+9].Rx = Cups.HcrdCurr[i] -14;
				}
			}
		}
		// Board cards follow each PlayCards entry's CrrX/CrrY (plus AttYoff for ships) with fixed
		// offsets: Rx is CrrX-1, Ry is +6 for the card and +20 for the attack/defense strip. Both
		// fade with AnimAlpha while dying.
		for (i = 0; i < 7; i++) {
			UI.RElem[TopShipCards+i].Render = false;
			UI.RElem[TopShipCards+i].Opac = 1;
			UI.RElem[TopShipAttDefs+i].Render = false;
			UI.RElem[TopShipAttDefs+i].Opac = 1;
			if (vrs.Plrs[vrs.TopPlr].Ships[i] >= 0) {
				UI.RElem[TopShipCards+i].Render = true;
				UI.RElem[TopShipCards+i].Rx = 1+ vrs.Plrs[vrs.TopPlr].PlayCards[i+5].CrrX -2;
				UI.RElem[TopShipCards+i].Ry = 1+ vrs.Plrs[vrs.TopPlr].PlayCards[i+5].CrrY + ((int)Math.round(vrs.Plrs[vrs.TopPlr].PlayCards[i+5].AttYoff)) +5;
				if (vrs.Plrs[vrs.TopPlr].PlayCards[i+5].Dying) {
					UI.RElem[TopShipCards+i].Opac = (float)vrs.Plrs[vrs.TopPlr].PlayCards[i+5].AnimAlpha;
				}
				// Top ships with ability 17 get no attack/defense strip; bottom ships get one
				// whenever the ship is present.
				if (vrs.Plrs[vrs.TopPlr].DeckMaster[vrs.Plrs[vrs.TopPlr].Ships[i]].HasAbilID(17) < 0) {			//17: no AtkDef
					UI.RElem[TopShipAttDefs+i].Render = true;
					UI.RElem[TopShipAttDefs+i].Rx = vrs.Plrs[vrs.TopPlr].PlayCards[i+5].CrrX;
					UI.RElem[TopShipAttDefs+i].Ry = vrs.Plrs[vrs.TopPlr].PlayCards[i+5].CrrY +((int)Math.round(vrs.Plrs[vrs.TopPlr].PlayCards[i+5].AttYoff)) + 20;
					if (vrs.Plrs[vrs.TopPlr].PlayCards[i+5].Dying) {UI.RElem[TopShipAttDefs+i].Opac = (float)vrs.Plrs[vrs.TopPlr].PlayCards[i+5].AnimAlpha;}
				}
			}
			UI.RElem[BtmShipCards+i].Render = false;
			UI.RElem[BtmShipCards+i].Opac = 1;
			UI.RElem[BtmShipAttDefs+i].Render = false;
			UI.RElem[BtmShipAttDefs+i].Opac = 1;
			UI.RElem[BtmShipActis+i].Render = false;
			UI.RElem[BtmShipActis+i].Opac = 1;
			if (vrs.Plrs[vrs.BtmPlr].Ships[i] >= 0) {
				UI.RElem[BtmShipCards+i].Render = true;
				UI.RElem[BtmShipCards+i].Rx = 1+ vrs.Plrs[vrs.BtmPlr].PlayCards[i+5].CrrX -2;
				UI.RElem[BtmShipCards+i].Ry = 1+ vrs.Plrs[vrs.BtmPlr].PlayCards[i+5].CrrY + ((int)Math.round(vrs.Plrs[vrs.BtmPlr].PlayCards[i+5].AttYoff)) +5;
				if (vrs.Plrs[vrs.BtmPlr].PlayCards[i+5].Dying) {
					UI.RElem[BtmShipCards+i].Opac = (float)vrs.Plrs[vrs.BtmPlr].PlayCards[i+5].AnimAlpha;
				}
				UI.RElem[BtmShipAttDefs+i].Render = true;
				UI.RElem[BtmShipAttDefs+i].Rx = vrs.Plrs[vrs.BtmPlr].PlayCards[i+5].CrrX;
				UI.RElem[BtmShipAttDefs+i].Ry = vrs.Plrs[vrs.BtmPlr].PlayCards[i+5].CrrY + ((int)Math.round(vrs.Plrs[vrs.BtmPlr].PlayCards[i+5].AttYoff)) + 20;
				if (vrs.Plrs[vrs.BtmPlr].PlayCards[i+5].Dying) {UI.RElem[BtmShipAttDefs+i].Opac = (float)vrs.Plrs[vrs.BtmPlr].PlayCards[i+5].AnimAlpha;}
				// Activate icons are shown only for a human bottom player's cards that have an
				// activation. In ComPhase 3 on that player's turn, a card that can activate gets
				// the 38x34 icon from row 518+40*Arace; otherwise it gets the 28x24 dark icon, at
				// 65% of AnimAlpha while dying. Source and size are written every frame because
				// both variants share one element.
				if (vrs.Plrs[vrs.BtmPlr].PlayCards[i+5].HasActi && !vrs.Plrs[vrs.BtmPlr].AI) {
					UI.RElem[BtmShipActis+i].Render = true;
					if (vrs.ComPhase == 3 && vrs.BtmPlr == vrs.ActPlr) {		//player: select ship for acti
						if (vrs.Plrs[vrs.BtmPlr].CanActivate[i+5]) {			//select this btn to select the ship for acti
							UI.RElem[BtmShipActis+i].Rx = vrs.Plrs[vrs.BtmPlr].PlayCards[i+5].CrrX +5;
							UI.RElem[BtmShipActis+i].Ry = vrs.Plrs[vrs.BtmPlr].PlayCards[i+5].CrrY + ((int)Math.round(vrs.Plrs[vrs.BtmPlr].PlayCards[i+5].AttYoff)) +101;
							UI.RElem[BtmShipActis+i].Rw = 38;
							UI.RElem[BtmShipActis+i].Rh = 34;
							UI.RElem[BtmShipActis+i].Sx = 4;
							UI.RElem[BtmShipActis+i].Sy = 518 +(40*vrs.Plrs[vrs.BtmPlr].PlayCards[i+5].Arace);
							UI.RElem[BtmShipActis+i].Sw = 38;
							UI.RElem[BtmShipActis+i].Sh = 34;
							if (vrs.Plrs[vrs.BtmPlr].PlayCards[i+5].Dying) {UI.RElem[BtmShipActis+i].Opac = (float)vrs.Plrs[vrs.BtmPlr].PlayCards[i+5].AnimAlpha;}
						} else {
							UI.RElem[BtmShipActis+i].Rx = vrs.Plrs[vrs.BtmPlr].PlayCards[i+5].CrrX +10;
							UI.RElem[BtmShipActis+i].Ry = vrs.Plrs[vrs.BtmPlr].PlayCards[i+5].CrrY + ((int)Math.round(vrs.Plrs[vrs.BtmPlr].PlayCards[i+5].AttYoff)) +106;
							UI.RElem[BtmShipActis+i].Rw = 28;
							UI.RElem[BtmShipActis+i].Rh = 24;
							UI.RElem[BtmShipActis+i].Sx = 82;
							UI.RElem[BtmShipActis+i].Sy = 374;
							UI.RElem[BtmShipActis+i].Sw = 28;
							UI.RElem[BtmShipActis+i].Sh = 24;
							if (vrs.Plrs[vrs.BtmPlr].PlayCards[i+5].Dying) {UI.RElem[BtmShipActis+i].Opac = (float)vrs.Plrs[vrs.BtmPlr].PlayCards[i+5].AnimAlpha *0.65f;}
						}
					} else {		//not selectable now: small icon
						UI.RElem[BtmShipActis+i].Rx = vrs.Plrs[vrs.BtmPlr].PlayCards[i+5].CrrX +10;
						UI.RElem[BtmShipActis+i].Ry = vrs.Plrs[vrs.BtmPlr].PlayCards[i+5].CrrY + ((int)Math.round(vrs.Plrs[vrs.BtmPlr].PlayCards[i+5].AttYoff)) +106;
						UI.RElem[BtmShipActis+i].Rw = 28;
						UI.RElem[BtmShipActis+i].Rh = 24;
						UI.RElem[BtmShipActis+i].Sx = 82;
						UI.RElem[BtmShipActis+i].Sy = 374;
						UI.RElem[BtmShipActis+i].Sw = 28;
						UI.RElem[BtmShipActis+i].Sh = 24;
						if (vrs.Plrs[vrs.BtmPlr].PlayCards[i+5].Dying) {UI.RElem[BtmShipActis+i].Opac = (float)vrs.Plrs[vrs.BtmPlr].PlayCards[i+5].AnimAlpha *0.65f;}
					}
				}
			}
		}
		for (i = 0; i < 5; i++) {
			UI.RElem[TopStructCards+i].Render = false;
			UI.RElem[TopStructCards+i].Opac = 1;
			if (vrs.Plrs[vrs.TopPlr].Structs[i] >= 0) {
				UI.RElem[TopStructCards+i].Render = true;
				UI.RElem[TopStructCards+i].Rx = 1+ vrs.Plrs[vrs.TopPlr].PlayCards[i].CrrX -2;
				UI.RElem[TopStructCards+i].Ry = 1+ vrs.Plrs[vrs.TopPlr].PlayCards[i].CrrY +5;
				if (vrs.Plrs[vrs.TopPlr].PlayCards[i].Dying) {
					UI.RElem[TopStructCards+i].Opac = (float)vrs.Plrs[vrs.TopPlr].PlayCards[i].AnimAlpha;
				}
			}
			UI.RElem[BtmStructCards+i].Render = false;
			UI.RElem[BtmStructCards+i].Opac = 1;
			UI.RElem[BtmStructActis+i].Render = false;
			UI.RElem[BtmStructActis+i].Opac = 1;
			if (vrs.Plrs[vrs.BtmPlr].Structs[i] >= 0) {
				UI.RElem[BtmStructCards+i].Render = true;
				UI.RElem[BtmStructCards+i].Rx = 1+ vrs.Plrs[vrs.BtmPlr].PlayCards[i].CrrX -2;
				UI.RElem[BtmStructCards+i].Ry = 1+ vrs.Plrs[vrs.BtmPlr].PlayCards[i].CrrY +5;
				if (vrs.Plrs[vrs.BtmPlr].PlayCards[i].Dying) {
					UI.RElem[BtmStructCards+i].Opac = (float)vrs.Plrs[vrs.BtmPlr].PlayCards[i].AnimAlpha;
				}
				if (vrs.Plrs[vrs.BtmPlr].PlayCards[i].HasActi && !vrs.Plrs[vrs.BtmPlr].AI) {
					UI.RElem[BtmStructActis+i].Render = true;
					if (vrs.ComPhase == 3 && vrs.BtmPlr == vrs.ActPlr) {		//player: select struct for acti
						if (vrs.Plrs[vrs.BtmPlr].CanActivate[i]) {			//select this btn to select the struct for acti
							UI.RElem[BtmStructActis+i].Rx = vrs.Plrs[vrs.BtmPlr].PlayCards[i].CrrX +5;
							UI.RElem[BtmStructActis+i].Ry = vrs.Plrs[vrs.BtmPlr].PlayCards[i].CrrY +101;
							UI.RElem[BtmStructActis+i].Rw = 38;
							UI.RElem[BtmStructActis+i].Rh = 34;
							UI.RElem[BtmStructActis+i].Sx = 4;
							UI.RElem[BtmStructActis+i].Sy = 518 +(40*vrs.Plrs[vrs.BtmPlr].PlayCards[i].Arace);
							UI.RElem[BtmStructActis+i].Sw = 38;
							UI.RElem[BtmStructActis+i].Sh = 34;
							if (vrs.Plrs[vrs.BtmPlr].PlayCards[i].Dying) {UI.RElem[BtmStructActis+i].Opac = (float)vrs.Plrs[vrs.BtmPlr].PlayCards[i].AnimAlpha;}
						} else {
							UI.RElem[BtmStructActis+i].Rx = vrs.Plrs[vrs.BtmPlr].PlayCards[i].CrrX +10;
							UI.RElem[BtmStructActis+i].Ry = vrs.Plrs[vrs.BtmPlr].PlayCards[i].CrrY+106;
							UI.RElem[BtmStructActis+i].Rw = 28;
							UI.RElem[BtmStructActis+i].Rh = 24;
							UI.RElem[BtmStructActis+i].Sx = 82;
							UI.RElem[BtmStructActis+i].Sy = 374;
							UI.RElem[BtmStructActis+i].Sw = 28;
							UI.RElem[BtmStructActis+i].Sh = 24;
							if (vrs.Plrs[vrs.BtmPlr].PlayCards[i].Dying) {UI.RElem[BtmStructActis+i].Opac = (float)vrs.Plrs[vrs.BtmPlr].PlayCards[i].AnimAlpha *0.65f;}
						}
					} else {		//not selectable now: small icon
						UI.RElem[BtmStructActis+i].Rx = vrs.Plrs[vrs.BtmPlr].PlayCards[i].CrrX +10;
						UI.RElem[BtmStructActis+i].Ry = vrs.Plrs[vrs.BtmPlr].PlayCards[i].CrrY+ 106;
						UI.RElem[BtmStructActis+i].Rw = 28;
						UI.RElem[BtmStructActis+i].Rh = 24;
						UI.RElem[BtmStructActis+i].Sx = 82;
						UI.RElem[BtmStructActis+i].Sy = 374;
						UI.RElem[BtmStructActis+i].Sw = 28;
						UI.RElem[BtmStructActis+i].Sh = 24;
						if (vrs.Plrs[vrs.BtmPlr].PlayCards[i].Dying) {UI.RElem[BtmStructActis+i].Opac = (float)vrs.Plrs[vrs.BtmPlr].PlayCards[i].AnimAlpha *0.65f;}
					}
				}
			}
		}
		
		FXhandler();
	}
	/**
	 * Draws visible elements 0..399 grouped by layer in ascending order, and within a layer by
	 * source bitmap in first-seen order, so consecutive draws share a texture. Then come the
	 * dialog elements over a fading black cover, then the popup. Ry is flipped to SpriteBatch's
	 * bottom-up y as 1000-Ry-Rh; Ry 747 with Rh 94 gives y 159.
	 */
	public static void RTrender(SpriteBatch batch) {
		int i = 0;
		int j = 0;
		int k = 0;
		float CurrOpac = 1;
		
		// The batch starts from opaque white, so the opacity tracking below matches the batch
		// colour.
		if (batch.getColor().a != 1.0f) {batch.setColor(1,1,1,1);}
		
		//decide what order to render in
		boolean found = false;
		int lCtr = 0;
		int[] lays = new int[50];
		// Unused layer slots hold 51, so after the sort below they come after every real layer.
		// Layer values must therefore stay below 51, and only the first lCtr entries are read.
		for (i = 0; i < 50; i++) {lays[i] = 51;}		//up to 50 layers possible
		int sCtr = 0;
		int[] srcs = new int[(16*7)+1];  //up to 113 sources possible
		for (i = 0; i < (16*7)+1; i++) {srcs[i] = -1;}
		int eCtr = 0;
		int[] eles = new int[400];
		for (i = 0; i < 400; i++) {eles[i] = -1;}
		// Only the first 400 elements belong to this pass, so RelemData and MOinits together must
		// stay below index 400. Elements from 400 up are drawn by the dialog pass.
		for (i = 0; i < 400; i++) {
			if (UI.RElem[i].Active) {
				if (UI.RElem[i].Render) {
					eles[eCtr] = i;
					eCtr++;
					//new layer?
					k = UI.RElem[i].Layer;
					found = false;
					for (j = 0; j < lCtr; j++) {
						if (lays[j] == k) {found = true; break;}
					}
					if (!found) {
						lays[lCtr] = k;
						lCtr++;
					}
					//new source?
					k = UI.RElem[i].Src;
					found = false;
					for (j = 0; j < sCtr; j++) {
						if (srcs[j] == k) {found = true; break;}
					}
					if (!found) {
						srcs[sCtr] = k;
						sCtr++;
					}
				}
			}
		}
		Arrays.sort(lays);		//render dt. layers: ascending order  (1st layer first)
			//put information in vars
			vrs.UI_EleCtr = eCtr;
			vrs.UI_LayCtr = lCtr;
			vrs.UI_SrcCtr = sCtr;
		
		//render
		int x = 0;
		int y = 0;
		int w = 0;
		int h = 0;
		int srcX = 0;
		int srcY = 0;
		int srcW = 0;
		int srcH = 0;
		// Each layer scans all collected elements once per source, so the cost per frame is
		// layers*sources*elements comparisons.
		for (int l = 0; l < lCtr; l++) {
			for (int s = 0; s < sCtr; s++) {
				for (int e = 0; e < eCtr; e++) {
					if (UI.RElem[eles[e]].Src == srcs[s] && UI.RElem[eles[e]].Layer == lays[l]) {			//correct source sprite and layer
						x = UI.RElem[eles[e]].Rx;
						y = 1000 - UI.RElem[eles[e]].Ry - UI.RElem[eles[e]].Rh;
						w = UI.RElem[eles[e]].Rw;
						h = UI.RElem[eles[e]].Rh;
						srcX = UI.RElem[eles[e]].Sx;
						srcY = UI.RElem[eles[e]].Sy;
						srcW = UI.RElem[eles[e]].Sw;
						srcH = UI.RElem[eles[e]].Sh;
						// The batch colour changes only when opacity differs from the last element
						// drawn.
						if (CurrOpac != UI.RElem[eles[e]].Opac) {
							CurrOpac = UI.RElem[eles[e]].Opac;
							batch.setColor(1,1,1,CurrOpac);
						}
						// The simple draw copies the source region at its own size. Any size
						// change or flip takes the scaling draw, which is how the long info popup
						// text and growing FX are stretched.
						if (w == srcW && h == srcH && !UI.RElem[eles[e]].FlipH && !UI.RElem[eles[e]].FlipV) {		//regular
							batch.draw(vrs.BMD[srcs[s]].Txtr, x,y, srcX,srcY, w,h);
						} else {	//flipped, resizing
							batch.draw(vrs.BMD[srcs[s]].Txtr, x,y, w,h, srcX,srcY, srcW,srcH, UI.RElem[eles[e]].FlipH, UI.RElem[eles[e]].FlipV);
						}
					}
				}
			}
		}
		
		CurrOpac = 1;
		batch.setColor(1,1,1,CurrOpac);
		
		//dialog
		if (vrs.DialogBox > 0) {
			// Dialog elements from 400 up to Dia.RelemID are drawn in index order with no sorting,
			// so they must be created in drawing order.
			batch.setColor(1,1,1,vrs.DialogFade.floatValue());
			batch.draw(vrs.BlackOver, 0,0, vrs.camW,vrs.camH);
			batch.setColor(1,1,1,1);
			
			CurrOpac = 1;
			for (int e = 400; e < Dia.RelemID; e++) {
				//regular rendering, assume everything is in layer order
				if (UI.RElem[e].Render) {
					x = UI.RElem[e].Rx;
					y = 1000 - UI.RElem[e].Ry - UI.RElem[e].Rh;
					w = UI.RElem[e].Rw;
					h = UI.RElem[e].Rh;
					srcX = UI.RElem[e].Sx;
					srcY = UI.RElem[e].Sy;
					srcW = UI.RElem[e].Sw;
					srcH = UI.RElem[e].Sh;
					if (CurrOpac != UI.RElem[e].Opac) {
						CurrOpac = UI.RElem[e].Opac;
						batch.setColor(1,1,1,CurrOpac);
					}
					if (w == srcW && h == srcH && !UI.RElem[e].FlipH && !UI.RElem[e].FlipV) {		//regular
						batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x,y, srcX,srcY, w,h);
					} else {	//flipped, resizing
						batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x,y, w,h, srcX,srcY, srcW,srcH, UI.RElem[e].FlipH, UI.RElem[e].FlipV);
					}
				}
			}
			
			//moOver glows
			for (i = 0; i < Dia.DiaMoCtr; i++) {
				if (vrs.MouseOver == i+900) {
					batch.setColor(1,1,1, UI.Sett_GlwOpac *0.5f);
					if (Dia.DiaMos[(i*10)+8] == 44 && Dia.DiaMos[(i*10)+9] == 184) {
						batch.draw(vrs.BMD[6].Txtr, Dia.DiaMos[(i*10)+4],1000-Dia.DiaMos[(i*10)+5]-Dia.DiaMos[(i*10)+9], Dia.DiaMos[(i*10)+8],Dia.DiaMos[(i*10)+9], Dia.DiaMos[(i*10)+6], Dia.DiaMos[(i*10)+7], Dia.DiaMos[(i*10)+8], Dia.DiaMos[(i*10)+9],false,false);
					} else {
						batch.draw(vrs.BMD[6].Txtr, Dia.DiaMos[(i*10)+4],1000-Dia.DiaMos[(i*10)+5]-102, Dia.DiaMos[(i*10)+8]*2,Dia.DiaMos[(i*10)+9]*2, Dia.DiaMos[(i*10)+6], Dia.DiaMos[(i*10)+7], Dia.DiaMos[(i*10)+8], Dia.DiaMos[(i*10)+9],false,false);
					}
				} else if (vrs.DialogBox == Dia.CardInfoPanel) {
					batch.setColor(1,1,1,UI.Sett_GlwOpac *0.5f);
					if (Dia.SubPanel == i-1) {
						batch.draw(vrs.BMD[6].Txtr, Dia.DiaMos[(i*10)+4],1000-Dia.DiaMos[(i*10)+5]-102, Dia.DiaMos[(i*10)+8]*2,Dia.DiaMos[(i*10)+9]*2, Dia.DiaMos[(i*10)+6], Dia.DiaMos[(i*10)+7], Dia.DiaMos[(i*10)+8], Dia.DiaMos[(i*10)+9],false,false);
					}
				}
			}
			batch.setColor(1,1,1,1);
		}
		
		//popup
		if (Pop.Active) {
			UI.PopupRTrnd(batch);
		}
	}

	/**
	 * Disposes the eleven bitmaps that ScreenInits set up; ScreenInits must run again before the
	 * combat screen is drawn.
	 */
	public static void CleanUp() {
		vrs.BMD[100].DisposeImgs();
		vrs.BMD[101].DisposeImgs();
		vrs.BMD[102].DisposeImgs();
		vrs.BMD[103].DisposeImgs();
		vrs.BMD[104].DisposeImgs();
		vrs.BMD[105].DisposeImgs();
		vrs.BMD[106].DisposeImgs();
		vrs.BMD[107].DisposeImgs();
		vrs.BMD[108].DisposeImgs();
		vrs.BMD[111].DisposeImgs();
		vrs.BMD[112].DisposeImgs();
	}
	
	
}
