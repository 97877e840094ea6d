/*
 * Builds and draws the end-of-game results screen: ScreenInits counts the won drops and registers
 * the bottom bar and three option buttons. PreRnds then paints every caption, result line, XP bar,
 * drop card and achievement icon into the off-screen image BMD[100], registers render elements
 * that cut regions out of it, and uploads it once with DrawToTxtr. MOinits adds the input
 * elements, and each frame RTinputs sets button glow before RTrender draws the visible elements,
 * then any dialog and popup. The methods share MaxID, CardCtr, CardXoff and FixBtnCount, so they
 * must run in that order; CleanUp disposes the image.
 */
package net.torlenix.hd3.rdr;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Arrays;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Card;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.fnc.MrcCrd;
import net.torlenix.hd3.vrs;

public class Gvr {

	/**
	 * Index of the next free UI.RElem slot; each registration uses it and then advances it, so
	 * element ids depend on call order.
	 */
	private static int MaxID = -1;
	/**
	 * First element index of the card images, or -1 until PreRnds reaches that section.
	 */
	private static int CardImgs = -1;
	/**
	 * First element index of the achievement icons; stays -1 when no achievement was unlocked.
	 */
	private static int AchImgs  = -1;
	
	/**
	 * Number of drops (card, boost, mercenary) whose first two characters decode above zero, from
	 * 0 to 3.
	 */
	public static int CardCtr = 0;
	/**
	 * Left x of the first drop card; set from CardCtr, with each further card 220 pixels to the
	 * right.
	 */
	public static int CardXoff = 0;
	
	/**
	 * Input elements checked for glow: three option buttons, the offer button, plus one per drop
	 * card, e.g. two drops give 6.
	 */
	private static int FixBtnCount = 4;
	
	public static Card GoverCard = new Card();
	/**
	 * Each entry is decoded with Msc.RndDecr; ScreenInits and PreRnds take substring(0, 2) of
	 * entries 0 to 2, so those need at least two characters, and entry 2 packs three two-character
	 * fields.
	 */
	public static String[] GoverDrops = {
									"",// 0 card
									"",// 1 boost
									"",// 2 mercenary
									"",// 3 count of boost tokens
									"",// 4 count of merc-tokens
									""};//5 = xp earned
	public static String GoverAchs = "";// 3 characters per achievement, the first two hold the id
	/**
	 * When true, PreRnds draws the offer banner and icon and MOinits leaves the offer button
	 * hoverable.
	 */
	public static boolean GoverOffer = false;
	
	public static int GoverDialog = -1; // -1 is none, other value is id
	
	/**
	 * Resets the layout state before PreRnds; the three button x positions here match the array in
	 * MOinits.
	 */
	public static void ScreenInits(){
		MaxID = 0;
		CardImgs = -1;
		AchImgs  = -1;
		
		CardCtr = 0;
		for (int i = 0; i < 3; i++) {
			// Only the two leading characters count, so a mercenary entry counts by its first
			// field alone.
			if (Msc.RndDecr(Gvr.GoverDrops[i].substring(0, 2)) > 0) {CardCtr++;}
		}
		// With CardCtr 2 this gives 6, so the glow loops reach input elements 4 and 5.
		FixBtnCount = 4 + CardCtr;
		
		UI.ResetElements();
		
		// init src image
		vrs.BMD[100].Initer(0, 2048, 1024, 2048, 1024, true, true);
				
		// bottom bar
		MaxID += UI.DefaultUIelem(0, 0, 930, 1600, 70, MaxID, 0);
		
		// Options Btns
		MaxID += UI.DefaultUIelem(2, 42, 936, 264, 58, MaxID, 1);
		// The three buttons are registered left, right, centre, the same order as the captions
		// rendered in PreRnds.
		MaxID += UI.DefaultUIelem(2, 1294, 936, 264, 58, MaxID, 1);
		MaxID += UI.DefaultUIelem(2, 668, 936, 264, 58, MaxID, 1);
	}
	
	/**
	 * Paints all result content into BMD[100] and registers elements for it; ScreenInits must run
	 * first so MaxID and CardCtr are set.
	 */
	public static void PreRnds(){
		
		int i = 0;
		
		// text first
		Txt.SetTextFormat(Txt.UIbtnCap_TF);
		Txt.TF_spaceSize = 7;
		String text = "";
		int plrlvl = 0;
		
		vrs.BMD[100].ClearPixmap(0, 0, vrs.BMD[100].Pw, vrs.BMD[100].Ph);
				
		// Captions land at y 17, 81 and 145, while the button elements read 58-pixel strips from y
		// 4, 68 and 132, so each caption sits 13 pixels into its strip.
		Txt.RenderText("MENU", -1, 0f, 0f, 248f, 37f, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4, 17, 0, 0, 248, 37);
		Txt.RenderText("CONTINUE", -1, 0f, 0f, 248f, 37f, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4, 81, 0, 0, 248, 37);
		Txt.RenderText("PROFILE", -1, 0f, 0f, 248f, 37f, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,4,145,0, 0, 248, 37);
		
		// ====================================== VICTORY, DRAW, OR DEFEAT
		
		text = "";
		// Gover decodes to 100, 50 or 0; any other value leaves the heading empty.
		if (Msc.RndDecr(vrs.Plrs[0].Gover)  == 100){text = "VICTORY";}
		if (Msc.RndDecr(vrs.Plrs[0].Gover)  == 50) {text = "DRAW";}
		if (Msc.RndDecr(vrs.Plrs[0].Gover)  == 0)  {text = "DEFEAT";}
		Txt.RenderText(text, -1, 0f, 0f, 400f, 37f, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 500, 3, 0, 0, 400, 37);
		
		// ====================================== Tokens gained
		
		if (Msc.RndDecr(GoverDrops[3]) > 0 || Msc.RndDecr(GoverDrops[4]) > 0) {
			text = "<fs24>You have gained ";
			if (Msc.RndDecr(GoverDrops[3]) > 0) {
				// you have also got boost-tokens.
				text+=Msc.RndDecr(GoverDrops[3])+" boost token"; if (Msc.RndDecr(GoverDrops[3]) != 1){text+="s";}
				if (Msc.RndDecr(GoverDrops[4]) > 0) { text+=" and "+Msc.RndDecr(GoverDrops[4])+" mercenary token"; if (Msc.RndDecr(GoverDrops[4]) != 1){text+="s.";} else {text+=".";}} else {text+=".";}
			} else {
				// you have only got merc-tokens
				text+=Msc.RndDecr(GoverDrops[4])+" mercenary token"; if (Msc.RndDecr(GoverDrops[4]) != 1){text+="s.";} else {text+=".";}
			}
			Txt.RenderText(text, -1, 0f, 0f, 800f, 80f, true, false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 300, 45, 0, 0, 800, 80);
		}
		
		// ====================================== Exp gained
		
		if (Msc.RndDecr(GoverDrops[5]) > 0) {
			text = "<fs24>You have earned "+Msc.RndDecr(GoverDrops[5])+" experience.";
			Txt.RenderText(text, -1, 0f, 0f, 800f, 40f, true, false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 300, 85, 0, 0, 800, 40);
			
			// XP-bar outline
			vrs.BMD[100].Pmap.setColor(vrs.RaceCols[vrs.UIcol]);
			vrs.BMD[100].Pmap.drawRectangle(500, 124, 400, 32);
			// XP-bar fill
			int crrXP = Plr.XPtoNextLvl();
			int xptonext = Plr.FullXPtoLevel();
			// Fill width scales to the 398-pixel interior; 150 of 600 gives 0.25 * 398 = 99.5,
			// rounded to 100.
			int width = (int) Math.round(((double)crrXP / (double)xptonext) * 398.0);
			if (width > 398){width = 398;}
			// A width of 0 or 1 draws no fill, leaving only the outline.
			if (width > 1) {
				vrs.BMD[100].Pmap.setColor(vrs.RaceCols[vrs.UIcol+9]);
				vrs.BMD[100].Pmap.fillRectangle(501, 125, width, 30);
			}
			// XP-data
			int perc = (int) Math.round(((double)crrXP / (double)xptonext) * 100.0); if (perc == 100){perc = 99;}
			plrlvl = Plr.Level();
			text = "<fs24>lvl " + plrlvl + " - " + crrXP + "/" + xptonext + " ("+perc+"%)";
			Txt.RenderText(text, -1, 0f, 0f, 800f, 40f, true, false);
			Pixmap.setBlending(Pixmap.Blending.SourceOver);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 300, 122, 0, 0, 800, 40);
			
			// in-dialogs
			if (crrXP < Msc.RndDecr(GoverDrops[5])) {// you have levelled up!
				text = "<fs24>Congratulations - you have gained a level!";
				int unlID = -1;
				if (plrlvl ==  5){text += "\nYou have unlocked your flagship.";               unlID = 0;}
				if (plrlvl ==  9){text += "\nYou have unlocked the Unpredictable game mode."; unlID = 1;}
				if (plrlvl == 13){text += "\nYou have unlocked the Events screen.";          unlID = 2;}
				if (plrlvl == 16){text += "\nYou have unlocked mercenary cards and bosses."; unlID = 3;}
				if (plrlvl == 18){text += "\nYou have unlocked combat boosts.";              unlID = 4;}
				if (plrlvl == 20){text += "\nYou have unlocked the Trader screen.";          unlID = 5;}
				Txt.RenderText(text, -1, 0f, 0f, 800f, 80f, true, false);
				Pixmap.setBlending(Pixmap.Blending.SourceOver);
				vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 300, 153, 0, 0, 800, 80);
				// Only levels 5, 9, 13, 16, 18 and 20 set an unlock id; an already pending dialog
				// is kept rather than replaced.
				if (GoverDialog < 0) {GoverDialog = unlID;}
			}
			
		}
		
		// ====================================== New Item, Boost or Mercenary
		
		if (Msc.RndDecr(GoverDrops[0]) > 0 || Msc.RndDecr(GoverDrops[1]) > 0 || Msc.RndDecr(GoverDrops[2].substring(0, 2)) > 0) {
			if (Msc.RndDecr(GoverDrops[0]) > 0) {
				text = "<fs24>You have won the card below.";
			}
			if (Msc.RndDecr(GoverDrops[1]) > 0) {
				text = "<fs24>You have won the boost below.";
			}
			if (Msc.RndDecr(GoverDrops[2].substring(0, 2)) > 0) {
				text = "<fs24>You have won the mercenary below.";
			}
			Txt.RenderText(text, -1, 0f, 0f, 800f, 40f, true, false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 300, 250, 0, 0, 800, 40);
		}
		
		// ====================================== Achievements Unlocked
		
		if(GoverAchs.length() > 0) {
			
			// Three characters per achievement; a trailing partial group is dropped by the floor.
			int achCtr = (int) Math.floor(GoverAchs.length() / 3.0);
			text = "<fs24>You have unlocked "+achCtr+" achievement";
			if (achCtr != 1) {text+="s";}
			text+=".\nVisit the profile screen to claim your reward"; if (achCtr != 1) {text+="s!";} else{text+="!";}
			Txt.RenderText(text, -1, 0f, 0f, 800f, 80f, true, false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 300, 350, 0, 0, 800, 80);
		}
		
		// ====================================== New Offer Banner
		
		if (GoverOffer) {
			
			Txt.RenderText("<fs24>new offer\navailable!", -1, 0f, 0f, 240f, 80f, true, false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1700, 0, 0, 0, 240, 80);
			
			// The icon is drawn at x 1944 while its element reads from 1948, trimming 4 pixels
			// from the left edge.
			vrs.BMD[100].DrawPix(1944, 0, 1, 900, 400, 100, 100, false);
		}
		
		// ====================================== Cards
		
		for (i = 0; i < 3; i++) {
			// Cards are painted at 180 pixels, 4 pixels inside the 188-pixel regions at x 1100,
			// 1300 and 1500 that the elements at the card section cut out.
			if (Msc.RndDecr(GoverDrops[i].substring(0, 2)) > 0) {
				
				if (i == 0) {
					// standard card (from vrs.CardData)
					GoverCard.CopyFromCard(vrs.CardData[Msc.RndDecr(GoverDrops[i])]);
					Crd.CrdRnd(1100+4,4,180,-1,16, vrs.BMD[100].Pmap);
				}
				
				if (i == 1) {
					// boost card
					Crd.CrdRnd(1300+4,4,180,Msc.RndDecr(GoverDrops[i])-1,17, vrs.BMD[100].Pmap);
				}
				
				if (i == 2) {
					// merc card
					MrcCrd.MercDataToCard(Msc.RndDecr(GoverDrops[i].substring(0, 2)), Msc.RndDecr(GoverDrops[i].substring(2, 4)), Msc.RndDecr(GoverDrops[i].substring(4, 6)));
					Crd.CrdRnd(1500+4,4,180,-1,18, vrs.BMD[100].Pmap);
				}
			}
		}
		
		// ====================================== set elements + source
		
		UI.RElem[MaxID].SimpleAdd(50, 936, 248, 58,1f,6,100,4,   4, 248, 58); MaxID++;
		UI.RElem[MaxID].SimpleAdd(1302, 936, 248, 58,1f,6,100,4, 68, 248, 58); MaxID++;
		UI.RElem[MaxID].SimpleAdd(676, 936, 248, 58,1f,6,100,4,132, 248, 58); MaxID++;
		// new items,boosters etc
		UI.RElem[MaxID].SimpleAdd(400, 100, 800, 250,1f,6,100,300,   0, 800, 250); MaxID++;
		UI.RElem[MaxID].SimpleAdd(400, 350, 800, 50,1f,6,100,300, 250, 800,  50); MaxID++;
		UI.RElem[MaxID].SimpleAdd(400, 650, 800, 80,1f,6,100,300, 350, 800,  80); MaxID++;
		
		// ====================================== new achievs
		
		if(GoverAchs.length() > 0) {
			// Achievement icons use a scratch row of BMD[100] starting at y 512, one 120-pixel
			// column per achievement.
			AchImgs = MaxID;
			
			// varaibles for layout
			int achCtr = (int) Math.floor(GoverAchs.length() / 3.0);
			// At most 8 icons are shown, keeping the scratch columns within x 960.
			if (achCtr > 8) {achCtr = 8;}
			// Centres icons 84 wide with 20-pixel gaps on a 1600 width; 3 icons give (1600 - 252 -
			// 40) / 2 = 654.
			int Xoff = 1600 - (achCtr * 84); if (achCtr > 1){Xoff -= (achCtr-1) * 20;}
			Xoff = (int) Math.round(Xoff * 0.5);
			int achID = 0; int x = 0; int y = 0;
			// render
			for (int i2 = 0; i2 < achCtr; i2++) {
				achID = Msc.RndDecr(GoverAchs.substring(0 + (i2*3), 2 + (i2*3)));
				// Within each column the box sits at y 512, the icon at 632 and the optional
				// overlay at 752.
				x = 0 + (i2*120); y = 512; // this is always same so we can move this outside of the loops
				// box, 112
				vrs.BMD[100].DrawPix(  x,  y,1,912,  0,112,112, false);
				// The 112-pixel box is drawn scaled to 84 on screen.
				UI.RElem[MaxID].SimpleAdd(Xoff + (i2*104), 730,84,84,1f,6,100,  x,  y,   112, 112); MaxID++;
				// BASIC EF,AT,DR (1/6)
				          y+=120;
				if (achID >= 0  && achID <= 53 && (achID%6 == 0 || achID%6 == 1)){
					vrs.BMD[100].DrawPix(  x,  y,1,100 * (int)Math.floor(achID / 6.0),100,100,100, false);
				}
				// BASIC PAIR (3/4/5) (need colour so we are prepped)
				if (achID >= 0  && achID <= 53 && (achID%6 == 2 || achID%6 == 3 || achID%6 == 4)){
					// Pair icons go through the BMD[10] scratch so they can be tinted; achID 14
					// gives source x 0 and colour RaceCols[2], since 14 / 6 floors to 2.
					vrs.BMD[10].DrawPix(0,0,1,(achID%6-2)*100,200,100,100, false);
					Util.PixOpsCol(-1, 100, 100, 100, 100, vrs.RaceCols[(int) Math.floor(achID / 6.0)]);
					vrs.BMD[100].DrawPix(x, y, 10, 0, 0, 100, 100, true);
				}
				// BASIC PAIR (6)
				if (achID >= 0  && achID <= 53 && achID%6 == 5){
					vrs.BMD[100].DrawPix(  x,  y,1,100 * (int)Math.floor(achID / 6.0),300,100,100, false);
				}
				// EMPRESS EF,AT,DR (54,55,56,57)
				if (achID >= 54 && achID <= 57){
					vrs.BMD[10].DrawPix(0,0,1,300,200,100,100, false);
					// IDs 54 to 57 pick colours 0, 2, 4 and 6.
					Util.PixOpsCol(-1, 100, 100, 100, 100, vrs.RaceCols[( (achID-54)*2 )]);
					vrs.BMD[100].DrawPix(x, y, 10, 0, 0, 100, 100, true);
				}
				// BOSS (58,59,60,61,62)
				if (achID >= 58 && achID <= 62){
					vrs.BMD[100].DrawPix(  x,  y,1,400 + ((achID-58)*100),200,100,100, false);
				}
				// PLAYER: Experience (63)
				if (achID == 63){
					vrs.BMD[100].DrawPix(  x,  y,1,0,400,100,100, false);
				}
				// TOKENS (64,65,66)
				if (achID >= 64 && achID <= 66){
					vrs.BMD[100].DrawPix(  x,  y,1,(achID-64)*100,200,100,100, false);
				}
				// TOKENS USED (67,68)
				if (achID >= 67 && achID <= 68){
					vrs.BMD[100].DrawPix(  x,  y,1,500 + (200*(achID-67)),200,100,100, false);
				}
				// SPECIAL BOOSTERS (69)
				if (achID == 69){
					vrs.BMD[100].DrawPix(  x,  y,1,800,300,100,100, false);
				}
				// MERCENARIES (70,71,72,73)
				if (achID >= 70 && achID <= 73){
					vrs.BMD[100].DrawPix(  x,  y,1,100 + ((achID-70)*100),400,100,100, false);
				}
				// DIFFICULTIES (74->82)
				if (achID >= 74 && achID <= 82){
					vrs.BMD[100].DrawPix(  x,  y,1,(achID-74)*100,100,100,100, false);
				}
				// WINSTREAK (83, 84, 85)
				if (achID >= 83 && achID <= 85){
					vrs.BMD[100].DrawPix(  x,  y,1,100 + ((achID-83)*100),100,100,100, false);
				}
				// DOMINATOR (86)
				if (achID == 86){
					vrs.BMD[100].DrawPix(  x,  y,1,600,100,100,100, false);
				}
				// Icons are inset 4 pixels inside the box at 76 pixels, on a layer above the box.
				UI.RElem[MaxID].SimpleAdd(Xoff + (i2*104)+4, 734,76, 76,1f,7,100,  x,  y,   100, 100); MaxID++;
				// BASIC EF,AT,DR (1/6)
				          y+=120;
				// Overlays exist only for IDs divisible by 6 up to 53, difficulties and 83 to 86;
				// each gets its own element on the top layer.
				if (achID >= 0  && achID <= 53 && achID%6 == 0){
					vrs.BMD[100].DrawPix(  x,  y,1,300,400,100,100, false);
					UI.RElem[MaxID].SimpleAdd(Xoff + (i2*104)+4, 734,76, 76,1f,8,100,  x,  y,   100, 100); MaxID++;
				}
				// DIFFICULTIES (74->82)
				if (achID >= 74 && achID <= 82){
					vrs.BMD[100].DrawPix(  x,  y,1,(achID-74)*100,0,100,100, false);
					UI.RElem[MaxID].SimpleAdd(Xoff + (i2*104)+4, 734,76, 76,1f,8,100,  x,  y,   100, 100); MaxID++;
				}
				// WINSTREAK (83, 84, 85) + DOMINATOR
				if (achID >= 83 && achID <= 86){
					vrs.BMD[100].DrawPix(  x,  y,1,500 + ((achID-83)*100),400,100,100, false);
					UI.RElem[MaxID].SimpleAdd(Xoff + (i2*104)+4, 734,76, 76,1f,8,100,  x,  y,   100, 100); MaxID++;
				}
			}
		}
		
		// ====================================== new cards/boost/etc
		
		CardImgs = MaxID;
		
		// CardXoff moves 200 pixels left per extra card; with CardCtr 0 it keeps its previous
		// value.
		if (CardCtr == 1) {CardXoff = 710;}
		if (CardCtr == 2) {CardXoff = 510;}
		if (CardCtr == 3) {CardXoff = 310;}
		
		int locctr = 0;
		for (i = 0; i < 3; i++) {
			if (Msc.RndDecr(GoverDrops[i].substring(0, 2)) > 0) {
				// locctr counts only present drops, so gaps close up: with no card but a boost and
				// a mercenary, the boost takes slot 0.
				if (i == 0) {UI.RElem[MaxID].SimpleAdd(CardXoff - 4 + (locctr * 220), 396,  188, 188,1f,6,100,1100,   0, 188, 188);}
				if (i == 1) {UI.RElem[MaxID].SimpleAdd(CardXoff - 4 + (locctr * 220), 396,  188, 188,1f,6,100,1300,   0, 188, 188);}
				if (i == 2) {UI.RElem[MaxID].SimpleAdd(CardXoff - 4 + (locctr * 220), 396,  188, 188,1f,6,100,1500,   0, 188, 188);}
				locctr++; MaxID++;
			}
		}
		
		// ====================================== set dialog button
		
		if (GoverOffer) {
			// The offer icon and its banner text go on the top layer, matching the close/offer
			// button placed by MOinits.
			UI.RElem[MaxID].SimpleAdd(1376, 100,  100, 100,1f,8,100,1948,   0, 100, 100); MaxID++;
			UI.RElem[MaxID].SimpleAdd(1306, 190,  240, 80,1f,8,100,1700,   0, 240, 80); MaxID++;
		}
		
		// Uploads BMD[100] once, after all drawing into its pixmap is done.
		vrs.BMD[100].DrawToTxtr();
		
	}
	
	/**
	 * Creates the hover targets; it relies on MaxID, CardCtr and CardXoff as left by PreRnds.
	 */
	public static void MOinits(){
		int i = 0;
		// setting up MO buttons
		int[] x = {42,1294,668};
		
		for (i = 0; i < 3; i++) {
			// Option buttons get hover ids 1 to 3 and glow element ids MaxID to MaxID + 2, with
			// glow regions starting 22 pixels left of each button at y 914.
			UI.IElem[i].SimpleAdd(x[i], 936, 264, 58, 0+i+1,    MaxID   +i, x[i]-22, 914, 308, 102, UI.Sett_GlwOpac * 0.5f,9, 3, 320, 84, 154, 51);
		} MaxID+=i;
		
		// setting up close button/offer indicator
		UI.IElem[3].SimpleAdd(1360, 111, 132, 147,0+3+1,    -1, 0, 0, 0, 0, 0f, 0, 0, 0, 0, 0, 0);
		if (!GoverOffer) {UI.IElem[3].HasMO = false;}
		
		// setting up new cards/boost/merc buttons
		for (i = 0; i < CardCtr; i++) {
			// Card buttons get hover ids 10 upward and sit 4 pixels inside their 188-pixel images
			// at y 396.
			UI.IElem[4+i].SimpleAdd(CardXoff + i*220,400, 180, 180,0+i+10,    -1, 0, 0, 0, 0, 0f, 0, 0, 0, 0, 0, 0);
			MaxID++;
		}
		// turn off glow
		for (i = 0; i < FixBtnCount; i++) {
			// Glow elements start hidden until RTinputs sees the pointer over a button.
			if (UI.IElem[i].GWid >=0) {UI.RElem[UI.IElem[i].GWid].Render = false;}
		}
	}
	
	/**
	 * Hides every glow, then shows the first active, hoverable button under the pointer; the break
	 * keeps at most one lit.
	 */
	public static void RTinputs(){
		int i = 0;
		for (i = 0; i < FixBtnCount; i++) {
			if (UI.IElem[i].GWid >=0) {UI.RElem[UI.IElem[i].GWid].Render = false;}
		}
		for (i = 0; i < FixBtnCount; i++) {
			if (UI.IElem[i].Active && UI.IElem[i].HasMO) {
				if (vrs.MouseOver == UI.IElem[i].MOid && UI.IElem[i].GWid >=0) {
					UI.RElem[UI.IElem[i].GWid].Render = true;
					break;
				}
			}
		}
	}
	
	/**
	 * Draws elements 0 to 399 that are active and visible, ordered by layer ascending, then source
	 * in first-seen order, then index, so draws from one texture stay together.
	 */
	public static void RTrender(SpriteBatch batch){
		
		int i = 0;int j = 0;int k = 0;float CurrOpac = 1.0f;
		
		// make sure batch colour is set before we start
		if (batch.getColor().a != 1.0f) {batch.setColor(1,1,1,1);}
		
		boolean found = false;
		// layer setup
		int lCtr = 0;int[] lays = new int[50];for (i = 0; i < 50; i++) {lays[i] = 51;}
		int sCtr = 0;int[] srcs = new int[113];for (i = 0; i < 113; i++) {srcs[i] = -1;}// source list
		int eCtr = 0;int[] eles = new int[400];for (i = 0; i < 400; i++) {eles[i] = -1;}// element list
		
		// Check what layers we have rendered right now (populates lays + sorting them)
		for (i = 0; i < 400; i++) {
			if (UI.RElem[i].Active && UI.RElem[i].Render) {
				
				eles[eCtr] = i; eCtr++;
				
				k = UI.RElem[i].Layer;
				found = false;
				for (j = 0; j < lCtr; j++) {if (lays[j] == k) {found = true;break;}}
				if(!found){lays[lCtr] = k; lCtr++;}
				k = UI.RElem[i].Src;
				found = false;
				for (j = 0; j < sCtr; j++) {if (srcs[j] == k) {found = true;break;}}
				if(!found){srcs[sCtr] = k; sCtr++;}
			}
		}
		// After sorting, the first lCtr entries are the distinct layers in ascending order.
		Arrays.sort(lays);
		vrs.UI_EleCtr = eCtr;
		vrs.UI_LayCtr = lCtr;
		vrs.UI_SrcCtr = sCtr;
		
		// init variables
		int x,y,w,h,srcX,srcY,srcW,srcH = 0;
		// render BG + BB
		for (int l = 0; l < lCtr; l++) {
			for (int s = 0; s < sCtr; s++) {
				for (int e = 0; e < eCtr; e++) {
					if (UI.RElem[eles[e]].Src == srcs[s] && UI.RElem[eles[e]].Layer == lays[l]) {
						
						x = UI.RElem[eles[e]].Rx;
						// flip y to bottom-up coordinates
						y = 1000-UI.RElem[eles[e]].Ry-UI.RElem[eles[e]].Rh;
						
						w = UI.RElem[eles[e]].Rw;
						h = UI.RElem[eles[e]].Rh;
						srcX = UI.RElem[eles[e]].Sx;
						srcY = UI.RElem[eles[e]].Sy;
						srcW = UI.RElem[eles[e]].Sw;
						srcH = UI.RElem[eles[e]].Sh;
						// opacity
						if (CurrOpac != UI.RElem[eles[e]].Opac) {CurrOpac = UI.RElem[eles[e]].Opac;batch.setColor(1, 1, 1, CurrOpac);}
						// render
						if (w == srcW && h == srcH && !UI.RElem[eles[e]].FlipH && !UI.RElem[eles[e]].FlipV) {// no resize, no flips
							// Same size and no flip, so the region is drawn unscaled.
							batch.draw(vrs.BMD[srcs[s]].Txtr, x, y, srcX, srcY, w, h);
						} else {
							// The scaling overload stretches the source region to w by h and
							// applies the flips.
							batch.draw(vrs.BMD[srcs[s]].Txtr, x, y, w, h, srcX, srcY, srcW, srcH, UI.RElem[eles[e]].FlipH, UI.RElem[eles[e]].FlipV);
						}
					}
				}
			}
		}
		
		// opacity
		CurrOpac = 1.0f; batch.setColor(1,1,1,CurrOpac);
				
		// render dialog
		if (vrs.DialogBox > 0) {
			// Dims the whole screen by the dialog fade before the dialog elements are drawn over
			// it.
			batch.setColor(1,1,1,vrs.DialogFade.floatValue()); batch.draw(vrs.BlackOver,0f,0f,vrs.camW,vrs.camH); batch.setColor(1,1,1,1);
			// Dialog elements occupy indices from 400 up to Dia.RelemID and are checked only for
			// Render, not Active.
			CurrOpac = 1.0f;for (int e = 400; e < Dia.RelemID; e++) {
				if (UI.RElem[e].Render) {
					
					x = UI.RElem[e].Rx;y = 1000-UI.RElem[e].Ry-UI.RElem[e].Rh;
					w = UI.RElem[e].Rw;h = UI.RElem[e].Rh;
					srcX = UI.RElem[e].Sx;srcY = UI.RElem[e].Sy;srcW = UI.RElem[e].Sw;srcH = UI.RElem[e].Sh;
					// opacity
					if (CurrOpac != UI.RElem[e].Opac) {CurrOpac = UI.RElem[e].Opac;batch.setColor(1, 1, 1, CurrOpac);}
					if (w == srcW && h == srcH && !UI.RElem[e].FlipH && !UI.RElem[e].FlipV) {// no resize, no flips
						batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x, y, srcX, srcY, w, h);
					} else {
						batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x, y, w, h, srcX, srcY, srcW , srcH, UI.RElem[e].FlipH, UI.RElem[e].FlipV);
					}
				}
			}
			// re-do glow for dialog
			// full Vrs.MouseOver iterator, checks each MO btn
			for (i = 0; i < Dia.DiaMoCtr; i++) {
				// Dialog hover ids start at 900; DiaMos holds ten ints per button, and values 4 to
				// 9 give the glow position and a source region drawn at double size from BMD[6].
				if (vrs.MouseOver == i+900) {
					batch.setColor(1,1,1,UI.Sett_GlwOpac * 0.5f);
					batch.draw(vrs.BMD[6].Txtr,Dia.DiaMos[i*10+4],1000-Dia.DiaMos[i*10+5]-102,Dia.DiaMos[i*10+8]*2,Dia.DiaMos[i*10+9]*2,Dia.DiaMos[i*10+6],Dia.DiaMos[i*10+7],Dia.DiaMos[i*10+8],Dia.DiaMos[i*10+9], false, false);
				}
			}
			// reset colour
			batch.setColor(1,1,1,1);
		}
		
		// The popup is drawn last so it stays above the screen and any dialog.
		if (Pop.Active) {
			UI.PopupRTrnd(batch);
		}
	}
	
	/**
	 * Releases the images of BMD[100] that PreRnds drew into.
	 */
	public static void CleanUp(){
		vrs.BMD[100].DisposeImgs();
	}
	
}
