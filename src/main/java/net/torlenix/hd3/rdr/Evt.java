/*
 * Builds and runs the event screen. It draws three pixmap-backed images: BMD[100] holds static
 * artwork and captions, BMD[101] holds one text band per event row, and BMD[102] holds the
 * selected event's description. Render elements in UI.RElem and input elements in UI.IElem point
 * into those images. ScreenInits resets the element tables and MaxID. PreRnds fills the atlas,
 * adds the fixed elements and reserves FixBtnCount render slots, which MOinits then fills with
 * glow elements as it advances MaxID. EventDataRnd and EventInfo rebuild their images when data or
 * the selection changes. Each frame, RTinputs sets visibility and RTrender draws what is visible.
 */
package net.torlenix.hd3.rdr;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Arrays;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.fnc.AmbFnc;
import net.torlenix.hd3.fnc.BlpFnc;
import net.torlenix.hd3.fnc.EvtFnc;
import net.torlenix.hd3.fnc.MrcCrd;
import net.torlenix.hd3.vrs;

public class Evt {

	// Event screen
	public static int SubScreen = 0; // 0 - Connection, 1 - Browser
	public static final int Sub_Connection = 0;
	public static final int Sub_Browser = 1;

	/**
	 * Next free index in UI.RElem; PreRnds and MOinits both advance it, so their element IDs
	 * follow one another.
	 */
	private static int MaxID = -1;
	/**
	 * Half-open range of render elements owned by the event rows; EventDataRnd deactivates it and
	 * regrows it on every rebuild.
	 */
	private static int SubIDstart = -1;
	private static int SubIDend = -1;
	/**
	 * Fixed interactive buttons occupy IElem slots 0 to 2; the same count of render slots is
	 * reserved for their glow elements.
	 */
	private static int FixBtnCount = 3;
	/**
	 * Half-open range of IElem indices for the clickable event rows, starting after the fixed
	 * buttons.
	 */
	private static int BtnIDstart = -1;
	private static int BtnIDend = -1;
	private static int SubBtnIDend = -1;
	/**
	 * Index into the EvtFnc arrays, or -1 for none; EventInfo indexes with it directly, so it must
	 * be 0 or more there.
	 */
	public static int SelectedEvent = -1;

	private static int SelectText = -1;
	private static int EventText = -1;
	private static int InpArrow = -1;
	/**
	 * First of three consecutive render elements that RTinputs shows or hides together as the
	 * update button.
	 */
	private static int UpdateBtn = -1;
	/**
	 * Same as UpdateBtn, but for the play button group.
	 */
	private static int PlayBtn = -1;

	public static boolean InitialUpdate = false;
	/**
	 * Read by RTinputs every frame to show the update button and enable its mouse-over.
	 */
	public static boolean ShowUpdateBtn = false;

	public static void ScreenInits() {
		SubScreen = Sub_Connection;
		SelectedEvent = -1;
		InitialUpdate = EvtFnc.UpdateNeeded();
		Util.Trace("Starting new events screen session, update needed ",
				"" + InitialUpdate);
		// Element IDs restart at zero after ResetElements, which PreRnds depends on when it
		// assigns IDs from MaxID.
		MaxID = 0;
		UI.ResetElements();

		// Three 2048x512 images: atlas, event rows and description; CleanUp disposes them.
		vrs.BMD[100].Initer(0, 2048, 512, 2048, 512, true, true);
		vrs.BMD[101].Initer(0, 2048, 512, 2048, 512, true, true);
		vrs.BMD[102].Initer(0, 2048, 512, 2048, 512, true, true);

	}

	public static void PreRnds() {

		int i = 0;
		Txt.SetTextFormat(Txt.UIbtnCap_TF);
		Txt.TF_spaceSize = 7;

		vrs.BMD[100].ClearPixmap(0, 0, vrs.BMD[100].Pw, vrs.BMD[100].Ph);
		// Paints frame artwork into atlas regions that the later elements sample: 4,4 for the list
		// backing, 1500,4 for the side strips, and the 332x62 and 532x62 cells at row 360 for the
		// event-row cells.
		UI.ElementPres(100, 4, 4, 100, 1426, 342);
		UI.ElementPres(103, 1500, 4, 100, 44, 342);
		UI.ElementPres(100, 4, 360, 100, 332, 62);
		UI.ElementPres(100, 344, 360, 100, 532, 62);

		// button captions
		String[] txts = { "MENU", "PLAY", "UPDATE" };
		// Each caption is rendered into the BMD[4] scratch image, then copied to x 1600 at y 17,
		// 81 and 145. The buttons sample 58-pixel bands starting at 4, 68 and 132, so each caption
		// sits 13 pixels into its band.
		for (i = 0; i < 3; i++) {
			Txt.RenderText(txts[i], -1, 0, 0, 204, 37, true, false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1600, 17 + i * 64, 0,
					0, 204, 37);
		}

		Txt.RenderText("Select an event in the list above for more info.", -1,
				0, 0, 800, 37, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4, 453, 0, 0, 800, 37);

		// text input arrows
		vrs.BMD[100].DrawPix(950, 444, 3, 204, 24, 30, 50, false);
		vrs.BMD[100].DrawPix(1000, 444, 3, 234, 24, 30, 50, false);

		// buttons
		MaxID += UI.DefaultUIelem(1, 46, 22, 1508, 420, MaxID, 0);
		MaxID += UI.DefaultUIelem(1, 46, 472, 1508, 420, MaxID, 0);

		// Element added by hand at index MaxID, so MaxID is bumped once afterwards; DefaultUIelem
		// returns how many elements it added.
		UI.RElem[MaxID].SimpleAdd(87, 480, 1426, 342, 0.6f * UI.Sett_DrkOpac,
				3, 100, 4, 4, 1426, 342);
		MaxID++;
		MaxID += UI.DefaultUIelem(3, 88, 482, 1424, 338, MaxID, 1);

		// Side strips at x 86 and 1492 (86 + 1406), sampled from atlas x 1500 and 1522.
		for (i = 0; i < 2; i++) {
			UI.RElem[MaxID].SimpleAdd(86 + i * 1406, 480, 22, 342,
					1.0f * UI.Sett_BtnOpac, 4, 100, 1500 + 22 * i, 4, 22, 342);
			MaxID++;
		}

		// Menu button frame plus its caption; the caption samples the atlas band at y 4.
		MaxID += UI.DefaultUIelem(2, 668, 922, 264, 58, MaxID, 0);
		UI.RElem[MaxID].SimpleAdd(698, 922, 204, 58, 1.0f, 6, 100, 1600, 4,
				204, 58);
		MaxID++;
		PlayBtn = MaxID;
		MaxID += UI.DefaultUIelem(2, 668, 824, 264, 58, MaxID, 0);
		UI.RElem[MaxID].SimpleAdd(698, 824, 204, 58, 1.0f, 6, 100, 1600, 68,
				204, 58);
		MaxID++;
		UpdateBtn = MaxID;
		MaxID += UI.DefaultUIelem(2, 1290, 922, 264, 58, MaxID, 0);
		UI.RElem[MaxID].SimpleAdd(1320, 922, 204, 58, 1.0f, 6, 100, 1600, 132,
				204, 58);

		MaxID++;

		// InpArrow and InpArrow + 1 are the left and right selection arrows that RTinputs moves to
		// the selected row.
		InpArrow = MaxID;
		UI.RElem[MaxID].SimpleAdd(145, 36, 30, 50, 1.0f, 6, 100, 950, 444, 30,
				50);
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(1425, 36, 30, 50, 1.0f, 6, 100, 1000, 444,
				30, 50);
		MaxID++;

		// select an event
		SelectText = MaxID;
		UI.RElem[MaxID].SimpleAdd(400, 500, 800, 58, 1.0f, 6, 100, 4, 440, 800,
				58);
		MaxID++;

		// description text
		EventText = MaxID;
		// Samples the whole 1400x512 area of BMD[102] that EventInfo fills.
		UI.RElem[MaxID].SimpleAdd(100, 486, 1400, 512, 1.0f, 6, 102, 0, 0, 1400,
				512);
		MaxID++;

		// Leaves FixBtnCount slots after the fixed elements for the glow elements MOinits adds, so
		// event-row elements start after them.
		SubIDstart = MaxID + FixBtnCount;
		SubIDend = MaxID + FixBtnCount;
		SubBtnIDend = MaxID + FixBtnCount;

		// Must run before the upload below; it draws only into BMD[101] and uploads that image
		// itself.
		EventDataRnd();

		vrs.BMD[100].DrawToTxtr();
	}

	public static void EventDataRnd() {
		vrs.BMD[101].ClearPixmap(0, 0, vrs.BMD[101].Pw, vrs.BMD[101].Ph);
		Txt.SetTextFormat(Txt.UIbtnCap_TF);
		Txt.TF_spaceSize = 7;

		String txt = "";
		int hours = 0;
		int mins = 0;
		int linePix = 0;

		// reset current elements
		for (int i = SubIDstart; i < SubIDend; i++) {
			UI.RElem[i].Active = false;
		}
		SubIDend = SubIDstart;
		for (int i = BtnIDstart; i < BtnIDend; i++) {
			UI.IElem[i].Active = false;
		}
		BtnIDend = BtnIDstart;

		// event lines
		for (int ev = 0; ev < EvtFnc.EvCtr; ev++) {
			if (EvtFnc.EvStatus[ev] >= 0) {

				// event title
				txt = EvtFnc.EvTitles[ev];

				// Each event owns a 64-pixel band of BMD[101] at y ev * 64, with text at x 0, 520
				// and 860. The 512-pixel image therefore holds bands for ev 0 to 7.
				Txt.RenderText(txt, -1, 0, 0, 500, 37, true, false);
				vrs.BMD[101].Pmap
						.drawPixmap(vrs.BMD[4].Pmap, 0, 13 + ev * 64,
								0, 0, 500, 37);

				// event start text
				hours = (int) Math.floor(Msc.RndDecr(EvtFnc.EvStart[ev]) / 60.0);
				mins = (Msc.RndDecr(EvtFnc.EvStart[ev])) % 60;
				if (EvtFnc.EvStatus[ev] == 0) {
					// not started
					txt = "starts in " + hours + "h";
					if (mins < 10)
						txt += "0";
					txt += mins;
				} else {
					// already started
					txt = "started " + hours + "h";
					if (mins < 10)
						txt += "0";
					txt += mins + " ago";
				}
				Txt.RenderText(txt, -1, 0, 0, 320, 37, true, false);
				vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 520, 13 + ev
						* 64, 0, 0, 320, 37);

				// event end text
				hours = (int) Math.floor(Msc.RndDecr(EvtFnc.EvEnd[ev]) / 60.0);
				mins = (Msc.RndDecr(EvtFnc.EvEnd[ev])) % 60;
				if (EvtFnc.EvStatus[ev] == 0) {
					// not started
					txt = "lasts " + hours + "h";
					if (mins < 10)
						txt += "0";
					txt += mins;
				} else {
					// already started
					txt = "ends in " + hours + "h";
					if (mins < 10)
						txt += "0";
					txt += mins;
				}
				Txt.RenderText(txt, -1, 0, 0, 320, 37, true, false);
				vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 860, 13 + ev
						* 64, 0, 0, 320, 37);

				// add UI
				linePix = 69;

				// Each row has three cells (title, start, end), each built from a dark backing, a
				// DefaultUIelem frame and a text slice of the row's band. The rows are spaced 69
				// pixels apart on screen.
				UI.RElem[SubIDend].SimpleAdd(184, 30 + ev * linePix, 532, 62,
						0.6f * UI.Sett_DrkOpac, 3, 100, 344, 360, 532, 62);
				SubIDend++;
				SubIDend += UI.DefaultUIelem(3, 185, 32 + ev * linePix, 530, 58,
						SubIDend, 1);

				UI.RElem[SubIDend].SimpleAdd(200, 32 + ev * linePix, 500, 58,
						1f, 6, 101, 0, ev * 64, 500, 58);
				SubIDend++;

				UI.RElem[SubIDend].SimpleAdd(734, 30 + ev * linePix, 332, 62,
						0.6f * UI.Sett_DrkOpac, 3, 100, 4, 360, 332, 62);
				SubIDend++;
				SubIDend += UI.DefaultUIelem(3, 735, 32 + ev * linePix, 330, 58,
						SubIDend, 1);

				UI.RElem[SubIDend].SimpleAdd(740, 32 + ev * linePix, 320, 58,
						1f, 6, 101, 520, ev * 64, 320, 58);
				SubIDend++;

				UI.RElem[SubIDend].SimpleAdd(1084, 30 + ev * linePix, 332, 62,
						0.6f * UI.Sett_DrkOpac, 3, 100, 4, 360, 332, 62);
				SubIDend++;
				SubIDend += UI.DefaultUIelem(3, 1085, 32 + ev * linePix, 330,
						58, SubIDend, 1);
				UI.RElem[SubIDend].SimpleAdd(1090, 32 + ev * linePix, 320, 58,
						1f, 6, 101, 860, ev * 64, 320, 58);
				SubIDend++;

				// One input element spans all three cells (185 to 1415). Its mouse-over id is 100
				// + ev, which ties the row to its event index.
				UI.IElem[BtnIDend].SimpleAdd(185, 32 + ev * linePix, 1230, 58,
						100 + ev, -1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
				BtnIDend++;
			}
		}

		vrs.BMD[101].DrawToTxtr();
	}

	public static void EventInfo() {
		vrs.BMD[102].ClearPixmap(0, 0, vrs.BMD[102].Pw, vrs.BMD[102].Ph);
		Txt.SetTextFormat(Txt.UIbtnCap_TF);
		Txt.TF_spaceSize = 7;
		Txt.TF_align = 0;
		Txt.TF_wordWrap = true;
		Txt.TF_linebreakPix = 32;

		// If a known type has a subtype other than 0, txt keeps this line and only the status text
		// is appended.
		String txt = "Error : no event data. Selev = " + SelectedEvent;
		// EvData layout as read here: characters 0-4 are the unique id, 5-7 the event type, and
		// the rest is the payload. In the payload, 4-6 is the subtype, 6-8 the level, 8-9 the race
		// and 9-12 the seed, each decoded with FixDecr.
		int evtype = Msc
				.FixDecr(EvtFnc.EvData[SelectedEvent].substring(5, 7));
		String dat = EvtFnc.EvData[SelectedEvent].substring(7);

		if (evtype< 1 || evtype > 2) {
			txt = "Unknown event\n";
			txt += "<fs24>Your game can't identify this event. Either something went wrong with the data the game received, or you are playing an older version of the game and it's not capable "
					+ "of dealing with a recently added new event type. Try visiting the event screen again in a few moments, and check if you're playing the latest version of the game.";			
		}
		
		if (evtype == 2) {

			int subtype = Msc.FixDecr(dat.substring(4, 6));
			int level = Msc.FixDecr(dat.substring(6, 8));
			int race = Msc.FixDecr(dat.substring(8, 9));
			int seed = Msc.FixDecr(dat.substring(9, 12));

			if (subtype == 0) {
				txt = "Blueprint\n";
				txt += "<fs24>Your opponent has only 8 cards in their deck, but each card has the 'Blueprint 9' and 'Protected' passive abilities. The cards in opponent's deck are more powerful on average as the difficulty level increases.\n";
				// The entry nine places after race in RaceNames is shown in parentheses.
				txt += "Your opponent will have a level " + level + " "
						+ vrs.RaceNames[race] + " ( "
						+ vrs.RaceNames[race + 9] + " ) deck.\n";

				// rewards
				BlpFnc.GenBlpDrop(subtype, race, level, seed, true);
				String rewStr = vrs.CardData[Msc.RndDecr(BlpFnc.DropID)].Name;

				txt += "Rewards : for your first victory you will receive : "
						+ rewStr + ".\n";
				txt += "    Additional victories can grant random "
						+ vrs.RaceNames[race + 9] + " cards.\n\n";
			}

			// play status
			int status = EvtFnc.EvStatus[SelectedEvent];
			if (status == 1) {
				txt += vrs.ClickTapCap
						+ " the play button to go to the setup screen, where you can choose your deck and adjust duel settings.\n";

				// The first four characters decode to the id that Plr.HasCompletedEvent checks.
				int evUqid = Msc.FixDecr(EvtFnc.EvData[SelectedEvent].substring(
						0, 4));
				boolean plrHasCompletedEvent = Plr.HasCompletedEvent(evUqid);

				if (!plrHasCompletedEvent)
					txt += "You haven't completed this event yet, so you are still eligible for the guaranteed reward.";
				else
					txt += "You have already completed this event and have received the guaranteed reward.";

			} else {
				if (status == 0)
					txt += "This event isn't active yet. Check back later.";
				if (status == 2)
					txt += "Warning : this event isn't compatible with the current version of your game. Please update your client to the latest version if you wish to "
							+ "play this event. "
							+ vrs.ClickTapCap
							+ " the 'site' button on the main menu to find the download locations of the latest version of the game.";
			}
		}

		if (evtype == 1) {

			int subtype = Msc.FixDecr(dat.substring(4, 6));
			int level = Msc.FixDecr(dat.substring(6, 8));
			int race = Msc.FixDecr(dat.substring(8, 9));
			int seed = Msc.FixDecr(dat.substring(9, 12));

			if (subtype == 0) {
				txt = "Ambush\n";
				txt += "<fs24>Your opponent starts out with several ships in play. The strength and number of such ships goes up as the difficulty level increases.\n";
				txt += "Your opponent will have a level " + level + " "
						+ vrs.RaceNames[race] + " ( "
						+ vrs.RaceNames[race + 9] + " ) deck.\n";

				// rewards
				AmbFnc.GenAmbDrop(subtype, race, level, seed, true);
				String rewStr = vrs.CardData[Msc.RndDecr(AmbFnc.DropID)].Name;

				txt += "Rewards : for your first victory you will receive : "
						+ rewStr + ".\n";
				txt += "    Additional victories can grant random "
						+ vrs.RaceNames[race + 9] + " cards.\n\n";
			}
			if (subtype == 1) {
				txt = "Mercenary ambush\n";
				txt += "<fs24>Your opponent starts out with several mercenaries in play. The strength and number of such ships goes up as the difficulty level increases.\n";
				txt += "Your opponent will have a level " + level + " "
						+ vrs.RaceNames[race] + " ( "
						+ vrs.RaceNames[race + 9] + " ) deck.\n";

				// rewards
				AmbFnc.GenAmbDrop(subtype, race, level, seed, true);
				String rewStr = vrs.MercData[Msc.RndDecr(AmbFnc.DropID)].Name
						+ " "
						+ MrcCrd.Aff_names[Msc.RndDecr(AmbFnc.DropAff)];

				txt += "Rewards : for your first victory you will receive : "
						+ rewStr + ".\n";
				txt += "    Additional victories can grant random "
						+ vrs.RaceNames[race + 9] + " cards.\n\n";
			}

			// play status
			int status = EvtFnc.EvStatus[SelectedEvent];
			if (status == 1) {
				txt += vrs.ClickTapCap
						+ " the play button to go to the setup screen, where you can choose your deck and adjust duel settings.\n";

				int evUqid = Msc.FixDecr(EvtFnc.EvData[SelectedEvent].substring(
						0, 4));
				boolean plrHasCompletedEvent = Plr.HasCompletedEvent(evUqid);

				if (!plrHasCompletedEvent)
					txt += "You haven't completed this event yet, so you are still eligible for the guaranteed reward.";
				else
					txt += "You have already completed this event and have received the guaranteed reward.";

			} else {
				if (status == 0)
					txt += "This event isn't active yet. Check back later.";
				if (status == 2)
					txt += "Warning : this event isn't compatible with the current version of your game. Please update your client to the latest version if you wish to "
							+ "play this event. "
							+ vrs.ClickTapCap
							+ " the 'site' button on the main menu to find the download locations of the latest version of the game.";
			}
		}

		// Rendered into the scratch image, then copied to 0,0 of BMD[102], which is the region the
		// EventText element samples.
		Txt.RenderText(txt, -1, 0, 0, 1400, 512, true, false);
		vrs.BMD[102].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 0, 0, 0, 1400, 512);

		vrs.BMD[102].DrawToTxtr();
	}

	public static void MOinits() {

		// buttons
		UI.IElem[0].SimpleAdd(668, 922, 264, 58, 1, MaxID, 646, 900, 308, 102,
				UI.Sett_GlwOpac * 0.5f, 9, 3, 320, 84, 154, 51);
		MaxID++;
		UI.IElem[1].SimpleAdd(1290, 922, 264, 58, 2, MaxID, 1268, 900, 308,
				102, UI.Sett_GlwOpac * 0.5f, 9, 3, 320, 84, 154, 51);
		MaxID++;
		UI.IElem[2].SimpleAdd(668, 824, 264, 58, 3, MaxID, 646, 802, 308, 102,
				UI.Sett_GlwOpac * 0.5f, 9, 3, 320, 84, 154, 51);
		MaxID++;

		// Row buttons from EventDataRnd are added after the three fixed ones.
		BtnIDstart = FixBtnCount;
		BtnIDend = FixBtnCount;

		for (int i = 0; i < FixBtnCount; i++) {
			UI.RElem[UI.IElem[i].GWid].Render = false;
		}
	}

	public static void RTinputs() {

		int i = 0;

		// Every glow is hidden first, so the loop below can show at most one.
		for (i = 0; i < BtnIDend; i++) {
			if (UI.IElem[i].GWid >= 0)
				UI.RElem[UI.IElem[i].GWid].Render = false;
		}

		if (ShowUpdateBtn) {
			UI.IElem[1].HasMO = true;

			for (i = 0; i < 3; i++) {
				UI.RElem[UpdateBtn + i].Render = true;
			}
		} else {
			UI.IElem[1].HasMO = false;

			for (i = 0; i < 3; i++) {
				UI.RElem[UpdateBtn + i].Render = false;
			}
		}

		// With no selection, the hint text is shown instead of the description and the play button
		// is hidden.
		if (SelectedEvent >= 0) {
			// selected
			UI.RElem[SelectText].Render = false;
			UI.RElem[EventText].Render = true;

			// play button
			if (EvtFnc.EvStatus[SelectedEvent] == 1) {
				UI.IElem[2].HasMO = true;

				for (i = 0; i < 3; i++) {
					UI.RElem[PlayBtn + i].Render = true;
				}
			} else {
				UI.IElem[2].HasMO = false;

				for (i = 0; i < 3; i++) {
					UI.RElem[PlayBtn + i].Render = false;
				}
			}

		} else {
			// not selected
			UI.RElem[SelectText].Render = true;
			UI.RElem[EventText].Render = false;
			UI.IElem[2].HasMO = false;

			for (i = 0; i < 3; i++) {
				UI.RElem[PlayBtn + i].Render = false;
			}
		}

		// only one active
		for (i = 0; i < BtnIDend; i++) {
			// Shows the glow of the first active, mouse-over-enabled element whose MOid matches
			// vrs.MouseOver. Elements with HasMO off never glow.
			if (UI.IElem[i].Active && UI.IElem[i].HasMO) {
				if (vrs.MouseOver == UI.IElem[i].MOid && UI.IElem[i].GWid >= 0) {
					UI.RElem[UI.IElem[i].GWid].Render = true;

				break;
				}
			}
		}

		// text input arrow
		if (SelectedEvent >= 0) {
			UI.RElem[InpArrow].Render = true;
			UI.RElem[InpArrow + 1].Render = true;

			// Moves both arrows beside the selected row; for example, event 2 gives Ry = 36 + 140
			// = 176.
			UI.RElem[InpArrow].Ry = 36 + SelectedEvent * 70;
			UI.RElem[InpArrow + 1].Ry = 36 + SelectedEvent * 70;

		} else {
			UI.RElem[InpArrow].Render = false;
			UI.RElem[InpArrow + 1].Render = false;

		}

	}

	public static void RTrender(SpriteBatch batch) {

		int i = 0;
		int j = 0;
		int k = 0;
		float CurrOpac = 1;

		// reset color to be safe
		if (batch.getColor().a != 1)
			batch.setColor(1, 1, 1, 1);

		boolean found = false;

		// layer array
		int lCtr = 0;
		// Unused layer slots hold 51, so after sorting, the lCtr real layers come first as long as
		// every layer is at most 51. For example, layers 6, 3 and 4 sort to 3, 4, 6, 51 and so on.
		int[] lays = new int[50];
		for (i = 0; i < 50; i++)
			lays[i] = 51;
		// src array
		int sCtr = 0;
		int[] srcs = new int[113];
		for (i = 0; i < 113; i++)
			srcs[i] = -1;
		// element array
		int eCtr = 0;
		int[] eles = new int[400];
		for (i = 0; i < 400; i++)
			eles[i] = -1;

		// Only the first 400 elements are collected; dialog elements from 400 on are drawn
		// separately below.
		for (i = 0; i < 400; i++) {
			if (UI.RElem[i].Active && UI.RElem[i].Render) {

				eles[eCtr] = i;
				eCtr++;

				k = UI.RElem[i].Layer;
				found = false;
				for (j = 0; j < lCtr; j++) {
					if (lays[j] == k) {
						found = true;
						break;
					}
				}
				if (!found) {
					lays[lCtr] = k;
					lCtr++;
				}

				k = UI.RElem[i].Src;
				found = false;
				for (j = 0; j < sCtr; j++) {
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

		// Sorting only the layers means drawing follows ascending layer, then source in first-seen
		// order, then element index. Same-texture draws stay grouped within each layer.
		Arrays.sort(lays);

		// Per-frame counts are published to vrs for use outside this class.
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

		for (int l = 0; l < lCtr; l++) {
			for (int s = 0; s < sCtr; s++) {
				for (int e = 0; e < eCtr; e++) {
					if (UI.RElem[eles[e]].Src == srcs[s]
							&& UI.RElem[eles[e]].Layer == lays[l]) {

						x = UI.RElem[eles[e]].Rx;
						// Element coordinates are y-down on a 1000-high screen while the batch is
						// y-up. For example, Ry 32 with Rh 58 draws at y 910.
						y = 1000 - UI.RElem[eles[e]].Ry
								- UI.RElem[eles[e]].Rh;
						w = UI.RElem[eles[e]].Rw;
						h = UI.RElem[eles[e]].Rh;
						srcX = UI.RElem[eles[e]].Sx;
						srcY = UI.RElem[eles[e]].Sy;
						srcW = UI.RElem[eles[e]].Sw;
						srcH = UI.RElem[eles[e]].Sh;

						// The batch colour is changed only when opacity differs from the last
						// element drawn.
						if (CurrOpac != UI.RElem[eles[e]].Opac) {
							CurrOpac = UI.RElem[eles[e]].Opac;
							batch.setColor(1, 1, 1, CurrOpac);
						}

						// The simple overload is used when the element is drawn at source size
						// with no flip; otherwise the region is scaled and flipped.
						if (w == srcW && h == srcH && !UI.RElem[eles[e]].FlipH
								&& !UI.RElem[eles[e]].FlipV)
							batch.draw(vrs.BMD[srcs[s]].Txtr, x, y, srcX,
									srcY, w, h);
						else
							batch.draw(vrs.BMD[srcs[s]].Txtr, x, y, w, h, srcX,
									srcY, srcW, srcH,
									UI.RElem[eles[e]].FlipH,
									UI.RElem[eles[e]].FlipV);
					}
				}
			}
		}

		// Opacity is restored so the dialog overlay and later drawing start from full alpha.
		CurrOpac = 1;
		batch.setColor(1, 1, 1, CurrOpac);

		if (vrs.DialogBox > 0) {
			// dialog option background
			batch.setColor(1, 1, 1, vrs.DialogFade.floatValue());
			batch.draw(vrs.BlackOver, 0, 0, vrs.camW, vrs.camH);

			batch.setColor(1, 1, 1, 1);

			CurrOpac = 1;

			// Dialog elements are drawn in index order with no layer sort, and only their Render
			// flag is checked.
			for (int e = 400; e < Dia.RelemID; e++) {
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
						batch.setColor(1, 1, 1, CurrOpac);
					}

					if (w == srcW && h == srcH && !UI.RElem[e].FlipH
							&& !UI.RElem[e].FlipV)
						batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x, y, srcX,
								srcY, w, h);
					else
						batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x, y, w, h,
								srcX, srcY, srcW, srcH, UI.RElem[e].FlipH,
								UI.RElem[e].FlipV);

				}
			}

			// Each dialog option uses 10 entries of Dia.DiaMos and mouse-over id 900 + i. Entries
			// 4 to 9 give the position and the glow's source region, drawn at double size. For
			// example, option 1 reads entries 14 to 19.
			for (i = 0; i < Dia.DiaMoCtr; i++) {
				if (vrs.MouseOver == (900 + i)) {
					batch.setColor(1, 1, 1, UI.Sett_GlwOpac * 0.5f);
					batch.draw(vrs.BMD[6].Txtr, Dia.DiaMos[i * 10 + 4], 1000
							- Dia.DiaMos[i * 10 + 5] - 102,
							Dia.DiaMos[i * 10 + 8] * 2,
							Dia.DiaMos[i * 10 + 9] * 2,
							Dia.DiaMos[i * 10 + 6], Dia.DiaMos[i * 10 + 7],
							Dia.DiaMos[i * 10 + 8], Dia.DiaMos[i * 10 + 9],
							false, false);
				}
			}

			batch.setColor(1, 1, 1, 1);

		}

	}

	public static void CleanUp() {
		// Frees the three images set up in ScreenInits; PreRnds must not run again until
		// ScreenInits has set them up again.
		vrs.BMD[100].DisposeImgs();
		vrs.BMD[101].DisposeImgs();
		vrs.BMD[102].DisposeImgs();
	}

}
