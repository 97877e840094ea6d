/*
 * Builds and draws the help screen, which is either an index of topics or one topic page of
 * wrapped text, chosen by SubScreen. PreRnds paints every caption, title and body text into the
 * off-screen pixmap of BMD[100], uploads it as a texture, and registers the matching UI render
 * elements, counting the slots used in MaxID. MOinits then continues from that same MaxID to add
 * the hoverable buttons, so it must run after PreRnds. On each frame RTinputs lights the glow of a
 * hovered button, and RTrender draws every active render element grouped by layer and source
 * texture. CleanUp releases BMD[100]'s images.
 */
package net.torlenix.hd3.rdr;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Arrays;

import net.torlenix.hd3.vrs;

public class Hlp {
    
	/**
	 * Running count of UI.RElem slots filled so far; PreRnds resets it to 0 and MOinits keeps
	 * adding from where PreRnds stopped.
	 */
	private static int MaxID = -1;
	/**
	 * How many UI.IElem entries, counted from index 0, the glow-hiding and hover loops scan;
	 * MOinits sets it to 11 on the index page.
	 */
	private static int FixBtnCount = 1;
	
	public static int SubScreen = 0;		// 0: index page, 1-9: help topic pages
	public static int Page = 0;
	public static int IndexOverride = -1;	// when >= 0, the back button on topic pages reads CLOSE instead of INDEX
	
	public static void ScreenInits(){
		Page = 0;
		
		// BMD[100] is the pixmap that PreRnds clears and paints into on every rebuild.
		vrs.BMD[100].Initer(0, 1024, 1024, 1024, 1024, true, true);
	}
	
	public static void PreRnds(){
		
		int cntr = 0;
		
		MaxID = 0;
		// Rebuilding starts from a reset element list with MaxID at 0, so slot numbers count from
		// the start of the new list.
		UI.ResetElements();
		Txt.SetTextFormat(Txt.UIbtnCap_TF);
		Txt.TF_spaceSize = 7;
		
		// The whole atlas is cleared so that text from a previous page does not remain under the
		// new one.
		vrs.BMD[100].ClearPixmap(0, 0, vrs.BMD[100].Pw, vrs.BMD[100].Ph);
		
		if(SubScreen == 0){
			// index page
			Txt.RenderText("EXIT", -1, 0, 0, 264, 37, true, false);
			// The caption just rendered is copied from BMD[4]'s pixmap to (0,13) in the atlas. The
			// exit button element below samples the atlas rectangle (0,0,264,58), which contains
			// it.
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 13, 0, 0, 264, 37);
			vrs.BMD[100].Pmap.setColor(Color.BLACK);
			// Solid swatches. The dimming backdrop samples the black one at (300,4,180,50), and
			// the topic-button glows in MOinits sample the white one at (500,4,180,50); both
			// regions fall inside their 188x58 fills.
			vrs.BMD[100].Pmap.fillRectangle(296, 0, 188, 58);
			vrs.BMD[100].Pmap.setColor(Color.WHITE);
			vrs.BMD[100].Pmap.fillRectangle(496, 0, 188, 58);
			String[] txts = { "HELP INDEX", "The combat screen (tutorial)", "Battle setup", "The flagship", "Game modes", "Mercenary cards", "Combat boosts", "Tips & hints", "Exploration", "Exploration opponents", "Dimensional gate" };
			// Each title gets its own 44-pixel atlas row at y = 60 + cntr*44. For example, the
			// last title (cntr 10) lands at y 500 to 540. Title 0 is the page header.
			for(cntr = 0; cntr < 11; cntr++){
				Txt.RenderText("<fs24>"+txts[cntr], -1, 0, 0, 900, 40, true, false);
				vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 60+cntr*44, 0, 0, 900, 40);
			}
			
			// UI elements
			MaxID += UI.DefaultUIelem(2, 668, 922, 264, 58, MaxID, 0);
			UI.RElem[MaxID].SimpleAdd(668, 922, 264, 58, 1f, 6, 100, 0, 0, 264, 58);	// exit button caption
			MaxID++;
			// Dark backdrop stretched to 1000x840 from the 180x50 black swatch, with its opacity
			// scaled by UI.Sett_DrkOpac.
			UI.RElem[MaxID].SimpleAdd(300, 50, 1000, 840, 0.6f * UI.Sett_DrkOpac, 3, 100, 300, 4, 180, 50);
			MaxID++;
			UI.RElem[MaxID].SimpleAdd(350, 90, 900, 40, 1f, 6, 100, 0, 60, 900, 40);	// Header
			MaxID++;
			// Buttons/headers
			MaxID += UI.DefaultUIelem(5, 350, 163, 900, 16, MaxID, 6);	// first line is header
			// Starts at 1 because title 0 is already placed as the header. Rows are 51 screen
			// pixels apart: for cntr 1 the title sits at y 170 and is sampled from atlas y 104,
			// with a DefaultUIelem strip at y 214 below it.
			for(cntr = 1; cntr < 11; cntr++){
				UI.RElem[MaxID].SimpleAdd(350, 119+cntr*51, 900, 40, 1f, 6, 100, 0, 60+cntr*44, 900, 40);
				MaxID++;
				MaxID += UI.DefaultUIelem(5, 350, 163+cntr*51, 900, 16, MaxID, 6);
			}
		}else{
			// sub page
			if(IndexOverride >= 0){
				Txt.RenderText("CLOSE", -1, 0, 0, 264, 37, true, false);	// back button has a different caption when no real index
			}else{
				Txt.RenderText("INDEX", -1, 0, 0, 264, 37, true, false);
			}
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 13, 0, 0, 264, 37);
			vrs.BMD[100].Pmap.setColor(Color.BLACK);
			// Only the black swatch is needed here, because sub pages have no topic buttons that
			// sample the white one.
			vrs.BMD[100].Pmap.fillRectangle(296, 0, 188, 58);
			
			// main text
			String txt = "";
			// Left alignment and word wrap let the body text flow within the 900-pixel width
			// passed to RenderText below.
			Txt.TF_align = 0;
			Txt.TF_wordWrap = true;
			
			// A SubScreen outside 1 to 9 matches none of these branches and leaves txt empty, so
			// an empty body is rendered.
			if(SubScreen == 1){
				txt = "<fs24>Duels don't start on the combat screen right away. The 'Battle' and 'Event' entries on the main menu will lead you to the 'Battle setup screen', while encounters during Exploration will show you the opponent info screen first.\nThe Battle setup screen comes in two forms : simple and pro. The simple version is the default, and once players reach level 9, they can switch to the pro screen. Both screens allow you to choose which deck you'll use in the duel, as well as what races make up the deck of your opponent. The pro version of the screen gives you more control over this, but also adds more features, such as changing the game mode, or adding environments to battles.\nThe opponent info box provides you with some detail about the opponent you'll face. [more info coming...]\nAfter these setup screens or info boxes, players are sent to a screen, where they can review the cards they've drawn for their opening hand. Once unlocked, and if available for the selected gamemode, this screen also allows to choose a mercenary or combat boosts.";
			}
			if(SubScreen == 2){
				txt = "<fs24>At level 5, players unlock their flagship, a customizable ship card.\nThe flagship always starts in the opening hand, but doesn't take a card slot, so it's possible to have both a flagship and 8 other cards in hand at once. During combat, the flagship is treated like any other ship card, except that once it has been destroyed, it does not go to the scrapyard.\nEditing the flagship happens in a seperate screen, which can be reached from the battle setup screen or from the profile screen. Flagships have 8 editable elements, starting with the ship itself. As players gain ship cards, those ships can be used as the base of their flagship. The second element is a 'combat boost' style effect that's active while the flagship is in play. Up to 4 abilities can be added to a flagship, but these upgrade slots need to be unlocked for each race seperately, through achievements. Two stat boost upgrades can be unlocked as well, also through completing achievements.";
			}
			if(SubScreen == 3){
				txt = "<fs24>As players gain levels, two more game modes can be unlocked directly in the pro version of the Battle setup screen. Additional event-only game modes become available once the Event screen has been unlocked.\nSingle Duel : this is the default battle against a single computer-controlled opponent. This game mode is always active when setting up a duel through the simple version of the Battle setup screen.\nUnpredictable : this game mode becomes unlocked at level 9. Players will draw 3 cards each turn, but their deck, scrap and hand are removed at the end of each turn.\nMercenaries : this game mode becomes unlocked at level 16. Players will face powerful mercenary bosses. When defeated, players can win a mercenary card of these bosses. A small set of opponents is available initially, but as players defeat these at higher and higher levels, more opponents become available.\nAmbush : this game mode is only available through the Events screen, which is unlocked at level 13. In Ambush, opponents start off with a number of ships in play.";
			}
			if(SubScreen == 4){
				txt = "<fs24>Mercenary cards are primarily gained from defeating high-level opponents in the Mercenaries game mode. A Mercenary card is similar to a regular ship card, but there are two differences :\n1. Mercenary cards are single use. When you select one for use during a duel, if you end up bringing the ship into play, it will be removed from your collection.\n2. Mercenary cards don't always have the same stats and abilities. Whenever a Mercenary card is gained, a randomly selected upgrade is added to it, changing some of the stats, or adding abilities.\nYour collection of Mercenary cards, once you have unlocked it at level 16 can be accessed via the Profile screen or the Battle setup screen. It's possible to hire additional Mercenaries by spending Mercenary tokens, and you can also change the random upgrade on cards into another one.\nOn the Opening hand screen, it's possible to change the selected Mercenary that you wish to bring with you in the duel ahead. The selected card will be placed on top of your deck.";
			}
			if(SubScreen == 5){
				txt = "<fs24>Combat boosts can be won from winning duels. These consumable items provide boosts in the form of 'Global auras' during a duel. Combat boosts have a score, which is an approximate indication of their power level. The sum of the scores of the boosts that are selected for a duel can not exceed a certain maximum value that goes up as the player level goes up.\nYour collection of Combat boosts, unlocked at level 18, can be accessed via the Profile screen or the Battle setup screen. It's possible to create additional boosts by spending Boost tokens, or modify existing boosts in a variety of ways.\nOn the opening hand, up to three boosts can be selected for the duel ahead. Combat boosts often can be used more than once, before they dissapear from your collection.";
			}
			if(SubScreen == 6){
				// CTed holds the verb for the input device, so the same tip sentences read
				// correctly on touch and on desktop. Only the first line carries the <fs24> tag,
				// and the later lines are appended to it.
				String CTed = "";
				if(vrs.OnAndroid){
					CTed = "tapped";
					txt = "<fs24>* The quickplay button on the combat screen allows to play cards from your hand, or activate cards in play, directly, simply by tapping them, bypassing the card popup screen.\n";
				}else{
					CTed = "clicked";
					txt = "<fs24>* The quickplay button on the combat screen allows to play cards from your hand, or activate cards in play, directly, simply by clicking them, bypassing the card popup screen. A similar effect is obtained by holding down the 'Ctrl' button while clicking cards in play or hand.\n";
				}
				txt += "* The energy panels of both opponents can be "+ CTed +" to show how much energy is gained each turn.\n";
				txt += "* The base stats icons (resistance, mitigation, etc) on the combat screen can be "+ CTed +" to bring up detailed info about them.\n";
				txt += "* The turn progress panel (between the two energy panels) can be "+ CTed +" to bring up more info.\n";
				txt += "* Card popups will often have a small 'i' button below them, which can be "+ CTed +" to bring up detailed info about the card its abilities.\n";
			}
			if(SubScreen == 7){
				txt = "<fs24>Exploration starts off with one area for each race, including artifacts. Each such area has 4 opponents and one boss. Defeating the 4 regular opponents will unlock the boss, and when the boss is defeated, the area is completed, unlocking two more areas for that race. When all 3 areas of a race have been completed, a gate key for that race is unlocked. Once all gate keys are unlocked, the dimensional gate becomes available, which allows you to explore hidden dimensions and unlock skills.";
			}
			if(SubScreen == 8){
				// vrs.ClickTap is spliced in twice, so the wording follows the platform in the
				// same way CTed does for tips.
				txt = "<fs24>Both regular areas and hidden dimensions have opponents and a boss. Regular areas have 4 opponents, hidden dimensions have 6, and in both cases all these have to be be defeated before the boss becomes available. Once defeated, any opponent (excluding the boss) will provide a boost to all opponents (including the boss). As such, the more opponents defeated, the more difficult the remaining ones become.\nInside a regular area or hidden dimension, "+ vrs.ClickTap +" any opponent to bring up an info screen with detailed stats of that opponent. On that screen, "+ vrs.ClickTap +" the opponent portrait itself to bring up its card popup.\nCompleting regular areas for a certain race will grant card rewards of your choice from that race. Defeating opponents in gate areas will grant Dimensional Affinity points (DA points), which can be invested in skills to make your deck and base stronger. The effects of these skills are only active while inside a hidden dimension.\n";
			}
			if(SubScreen == 9){
				txt = "<fs24>The dimensional gate can be activated once all keys have been found (through completing all 3 areas for each race). This gate provides access to hidden dimensions, where challenging opponents can be found. Different from regular areas, once you've entered a hidden dimension, your deck and flagship can't be changed anymore, as can't your chosen combat boosts and mercenary. Any selected combat boost and mercenary will however be available for each battle in the hidden dimension, but they'll be removed from your collection right away and thus can't be used anymore for regular duels. Dimensional gate areas also need to be completed within a certain number of combat attempts. If you can't defeat an opponent, the damage done to its base will be remembered for your next attempt.\nThe dimensional gate has 9 modifiers that affect all opponents in the hidden dimension it leads to. These modifiers make the opponents more difficult, but also increase DA point rewards. Modifiers that roll the random opion will reveal themselves once the gate has been activated. Every time you complete a hidden dimension at the maximum difficulty level the gate offers, that maximum will be increased by 5, and an elite card of your choice for a random race will be rewarded.";
			}
			// The body is rendered as one 900x900 block and copied to atlas y 60, directly below
			// the caption row.
			Txt.RenderText(txt, -1, 0, 0, 900, 900, true, false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 60, 0, 0, 900, 900);
			
			// UI elements
			MaxID += UI.DefaultUIelem(2, 668, 922, 264, 58, MaxID, 0);
			UI.RElem[MaxID].SimpleAdd(668, 922, 264, 58, 1f, 6, 100, 0, 0, 264, 58);	// back button caption
			MaxID++;
			UI.RElem[MaxID].SimpleAdd(300, 50, 1000, 840, 0.6f * UI.Sett_DrkOpac, 3, 100, 300, 4, 180, 50);
			MaxID++;
			// Samples the 900x900 body at atlas y 60, the same spot it was copied to above.
			UI.RElem[MaxID].SimpleAdd(350, 90, 900, 900, 1f, 6, 100, 0, 60, 900, 900);	// main text
			MaxID++;
		}

		// Uploads the finished pixmap as a texture. Every element added above reads source 100, so
		// this step must come after all painting.
		vrs.BMD[100].DrawToTxtr();
	}
	
	/**
	 * Adds the hoverable buttons to UI.IElem. Each call passes the current MaxID and then advances
	 * it, which gives each button a render slot past those that PreRnds filled.
	 */
	public static void MOinits(){
		
		int cntr = 0;
		
		if(SubScreen == 0){
			FixBtnCount = 11;
			// Exit button with hit area (668,922,264,58). Its second rectangle (646,900,308,102)
			// is 22 pixels larger on each side and is drawn from source 3 at half the glow opacity
			// setting.
			UI.IElem[0].SimpleAdd(668, 922, 264, 58, 1, MaxID,
									646, 900, 308, 102,
									UI.Sett_GlwOpac*0.5f, 9, 3, 320, 84, 154, 51);
			MaxID++;
			// Topic buttons 1 to 10 pass cntr+1, which gives the values 2 to 11. Their 35-high hit
			// boxes start at y 121+cntr*51, two pixels below each title row, and their faint
			// 0.1-opacity strip samples the white swatch.
			for(cntr = 1; cntr < 11; cntr++){
				UI.IElem[cntr].SimpleAdd(350, 121+cntr*51, 900, 35, cntr+1, MaxID,
										350, 125+cntr*51, 900, 27,
										0.1f, 9, 100, 500, 4, 180, 50);
				MaxID++;
			}
		}else{
			if(SubScreen == 1){
				FixBtnCount = 1;
			}
			// The single back button passes the value 100 and uses the same geometry as the exit
			// button on the index page.
			UI.IElem[0].SimpleAdd(668, 922, 264, 58, 100, MaxID,
									646, 900, 308, 102,
									UI.Sett_GlwOpac*0.5f, 9, 3, 320, 84, 154, 51);
			MaxID++;
		}

		
		// Glows start hidden and stay hidden until RTinputs detects a hover.
		for(cntr = 0; cntr < FixBtnCount; cntr++){
			if(UI.IElem[cntr].GWid >= 0){UI.RElem[UI.IElem[cntr].GWid].Render = false;}
		}
	}
	
	/**
	 * Runs each frame. It hides every glow first, so a glow from the last frame disappears when
	 * the pointer leaves, and then lights at most one.
	 */
	public static void RTinputs(){
		
		int cntr = 0;
		
		for(cntr = 0; cntr < FixBtnCount; cntr++){
			if(UI.IElem[cntr].GWid >= 0){UI.RElem[UI.IElem[cntr].GWid].Render = false;}
		}
		// The break sits inside the glow check, so a hovered button without a glow lets the scan
		// continue to later buttons.
		for(cntr = 0; cntr < FixBtnCount; cntr++){
			if(UI.IElem[cntr].Active && UI.IElem[cntr].HasMO){
				if(vrs.MouseOver == UI.IElem[cntr].MOid){
					// mouseover: display glow if there is one
					if(UI.IElem[cntr].GWid >= 0){
						UI.RElem[UI.IElem[cntr].GWid].Render = true;
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Draws every Active and Render UI.RElem entry, ordered by layer, then by source texture, then
	 * by element index. Higher layers therefore paint over lower ones, and elements that share a
	 * texture are drawn together.
	 */
	public static void RTrender(SpriteBatch batch){
		int cntr = 0;
		int cnt2 = 0;
		float CurrOpac = 1.0f;
		// CurrOpac starts at 1, so the batch colour must match it; otherwise the opacity check
		// could skip setColor for the first element.
		if(batch.getColor().a != 1){batch.setColor(1f, 1f, 1f, 1f);}
		boolean found = false;
		
		int lCtr = 0;
		// Holds up to 50 distinct layers. Unused slots hold 51, so after the ascending sort the
		// real layers fill the first lCtr entries, provided none of them is above 51.
		int[] lays = new int[50];
		for(cntr = 0; cntr < 50; cntr++){
			lays[cntr] = 51;
		}
		
		int sCtr = 0;
		// Holds distinct source indexes in first-seen order; -1 marks unused slots, and this array
		// is not sorted.
		int[] srcs = new int[113];
		for(cntr = 0; cntr < 113; cntr++){
			srcs[cntr] = -1;
		}
		
		int eCtr = 0;
		int[] eles = new int[400];
		for(cntr = 0; cntr < 400; cntr++){
			eles[cntr] = -1;
		}
		
		//make list of (active) elements
		for(cntr = 0; cntr < 400; cntr++){
			// RTinputs toggles Render to show and hide glows, so a hidden glow is skipped here.
			if(UI.RElem[cntr].Active && UI.RElem[cntr].Render){
				eles[eCtr] = cntr;
				eCtr++;
				
				cnt2 = UI.RElem[cntr].Layer;
				found = false;
				for(int cnt3 = 0; cnt3 < lCtr; cnt3++){
					if(lays[cnt3] == cnt2){
						found = true;
						break;
					}
				}
				
				if(!found){
					lays[lCtr] = cnt2;
					lCtr++;
				}
				
				cnt2 = UI.RElem[cntr].Src;
				found = false;
				for(int cnt3 = 0; cnt3 < sCtr; cnt3++){
					if(srcs[cnt3] == cnt2){
						found = true;
						break;
					}
				}
				
				if(!found){
					srcs[sCtr] = cnt2;
					sCtr++;
				}
			}
		}
		
		// sort array of layers
		Arrays.sort(lays);
		
		// store element, layer and source counts
		vrs.UI_EleCtr = eCtr;
		vrs.UI_LayCtr = lCtr;
		vrs.UI_SrcCtr = sCtr;
		
		// render in 3 nested loops: per layer, then per source texture, then per element
		int x = 0;
		int y = 0;
		int w = 0;
		int h = 0;
		int srcX = 0;
		int srcY = 0;
		int srcW = 0;
		int srcH = 0;
		// Every element is rechecked for each layer and source pair. For example, 3 layers, 3
		// sources and 20 elements give 180 checks.
		for(int l = 0; l < lCtr; l++){
			for(int s = 0; s < sCtr; s++){
				for(int e = 0; e < eCtr; e++){
					if(UI.RElem[eles[e]].Src == srcs[s]){
						if(UI.RElem[eles[e]].Layer == lays[l]){
							
							// render
							x = UI.RElem[eles[e]].Rx;
							// UI coordinates measure y downward from the top of a 1000-high space,
							// while the batch draws from the bottom-left, so y is flipped. The
							// exit button at Ry 922 with Rh 58 lands at y 20.
							y = 1000 - UI.RElem[eles[e]].Ry - UI.RElem[eles[e]].Rh;
							w = UI.RElem[eles[e]].Rw;
							h = UI.RElem[eles[e]].Rh;
							
							srcX = UI.RElem[eles[e]].Sx;
							srcY = UI.RElem[eles[e]].Sy;
							srcW = UI.RElem[eles[e]].Sw;
							srcH = UI.RElem[eles[e]].Sh;
							
							// setColor is called only when opacity differs from the previous drawn
							// element.
							if(CurrOpac != UI.RElem[eles[e]].Opac){
								CurrOpac = UI.RElem[eles[e]].Opac;
								batch.setColor(1f, 1f, 1f, CurrOpac);
							}
							// Unscaled, unflipped elements use the direct region draw; anything
							// stretched or flipped goes through the overload that takes size and
							// flip flags.
							if(w == srcW && h == srcH && UI.RElem[eles[e]].FlipH == false && UI.RElem[eles[e]].FlipV == false){
								batch.draw(vrs.BMD[srcs[s]].Txtr, x, y, srcX, srcY, w, h);
							}else{
								batch.draw(vrs.BMD[srcs[s]].Txtr, x, y, w, h, srcX, srcY, srcW, srcH, UI.RElem[eles[e]].FlipH, UI.RElem[eles[e]].FlipV);
							}
						}
					}
				}
			}
		}
		// clean up
		CurrOpac = 1.0f;
		// Leaves the batch at full opacity for whatever is drawn next.
		batch.setColor(1f, 1f, 1f, CurrOpac);
	}
	
	public static void CleanUp(){
		// Releases the images of BMD[100], the atlas that PreRnds painted.
		vrs.BMD[100].DisposeImgs();
	}
}
