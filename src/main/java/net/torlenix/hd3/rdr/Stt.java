/*
 * Builds and runs the settings screen. ScreenInits resets the UI tables and copies the applied UI
 * color and resolution into UIcolor and ScreenRes. PreRnds paints every caption and graphic into
 * the image in BMD slot 100 and registers render elements that cut pieces out of it. MOinits then
 * registers the 65 hoverable buttons and their glow slots. Each frame, RTinputs turns the current
 * settings into which elements render and which part of the atlas they show, and RTrender draws
 * them by layer and texture, then any open dialog on top. MaxID is the shared running slot index,
 * so PreRnds must run before MOinits, and both before the per-frame calls.
 */
package net.torlenix.hd3.rdr;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Arrays;

import net.torlenix.hd3.vrs;

public class Stt {
	
	/**
	 * Next free slot in UI.RElem. PreRnds and MOinits advance it after every registration, and
	 * MOinits carries on from where PreRnds stopped.
	 */
	private static int MaxID = -1;
	/**
	 * These index fields are UI.RElem slots saved by PreRnds so RTinputs can reach specific
	 * elements later. They stay -1 until PreRnds has run.
	 */
	private static int SndBlocks = -1;
	private static int MusBlocks = -1;
	private static int ResField = -1;
	private static int PopField = -1;
	private static int AnimField = -1;
	private static int ApplyLabel = -1;
	/**
	 * Number of UI.IElem entries MOinits fills, indices 0 to 64. Every per-frame glow loop scans
	 * exactly this range.
	 */
	private static int FixBtnCount = 56+9;
	/**
	 * Recomputed on every RTinputs call. It is true when the on-screen UI color or resolution
	 * differs from the value in vrs.
	 */
	private static boolean ApplyWarning = false;
	
	/**
	 * ScreenInits seeds these from vrs. RTinputs compares them with vrs to show the apply hint,
	 * and uses them to pick the highlighted color and the resolution caption shown.
	 */
	public static int ScreenRes = 0;
	public static int UIcolor = 0;

	public static boolean SaveFlag = false;
	

	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
	public static void ScreenInits () {

		
		// Starting again from slot 0 with cleared element tables means a reopened screen rebuilds
		// its layout instead of appending to the old one.
		MaxID = 0;
		UI.ResetElements();
		// Prepares the image in BMD slot 100 that PreRnds paints into and CleanUp disposes.
		vrs.BMD[100].Initer(0,1024,1024,1024,1024,true,true);


		// Snapshot of the applied values; RTinputs later treats any difference from vrs as a
		// change that still needs applying.
		UIcolor = vrs.UIcol;
		ScreenRes = vrs.ActResolution;

		
		
	} // [ScreenInits]
	
	
	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
	public static void PreRnds () {

		int i = 0;
		
		// Registration below restarts at slot 0, so calling this method again rebuilds the same
		// layout.
		MaxID = 0;
		
		Txt.SetTextFormat(Txt.UIbtnCap_TF);
		Txt.TF_spaceSize = 7;
		
		// Clears the whole atlas so leftovers from an earlier call cannot show through transparent
		// parts.
		vrs.BMD[100].ClearPixmap(0,0,vrs.BMD[100].Pw,vrs.BMD[100].Ph);


		// Until the registration part, this method only paints the atlas. Each RenderText call is
		// followed at once by copying the same rectangle out of BMD[4]'s pixmap, because the next
		// RenderText reuses that area.
		UI.ElementPres(100, 0, 0, 100, 422,62);

		
		// - - - - -
		Txt.RenderText("Settings and options", -1, 0, 0, 420, 37, true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 77, 0,0,420,37);
		
		// - - - - -
		UI.ElementPres(100, 0, 338, 100, 646,210);
		
		// - - - - - -

		UI.ElementPres(100, 520,552, 100, 62,62);
		UI.ElementPres(101, 520,618, 100, 62,62);
		UI.ElementPres(102, 520,684, 100, 51,51);
		// The "?" glyph lands at (470,697); the two help buttons read it back from
		// (470,684,40,58), which puts it 13 pixels into its slot.
		Txt.RenderText("?", -1, 0, 0, 40, 37, true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 470,697, 0,0,40,37);
		// A 32-pixel left cap, eleven 20-pixel middles and a 31-pixel right cap make a 283-pixel
		// strip from x 426 to 709. The bottom menu shows it as two faint bars.
		vrs.BMD[100].DrawPix(426,0, 3,  368,4,32, 62,  false);
		vrs.BMD[100].DrawPix(678,0, 3,  411,4,31, 62,  false);
		for (i = 0; i< 11; i++) {
		vrs.BMD[100].DrawPix(458+i*20,0, 3,  395,4,20, 62,  false);
		}
		
		
		
		
		// APPLY, DEFAULTS and EXIT are stacked 60 pixels apart at x 716. The bottom-bar captions
		// read them as (716, i*60, 264, 58), so caption i sits 13 pixels into its slot.
		Txt.RenderText("APPLY", -1, 0, 0, 264, 37, true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 716, 13, 0,0,264,37);
		
		Txt.RenderText("DEFAULTS", -1, 0, 0, 264, 37, true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 716, 73, 0,0,264,37);
		
		Txt.RenderText("EXIT", -1, 0, 0, 264, 37, true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 716, 133, 0,0,264,37);
		
		
		// - - - - -
		Txt.RenderText("Sound", -1, 0,0,170,37, true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 648, 193, 0,0,170,37);
		
		Txt.RenderText("Music", -1, 0,0,170,37,true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 822, 193, 0,0,170,37);
		
		Txt.RenderText("Effects", -1, 0,0,170,37,true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 648, 253, 0,0,170,37);
		
		Txt.RenderText("UI color", -1, 0,0,170,37,true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 822, 253, 0,0,170,37);

		// - - - - - 
		Txt.RenderText("game resolution", -1, 0,0,290,37,true,false);
		// Captions for the three option rows, 60 pixels apart; the row loop reads caption i from y
		// 300+i*60.
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 650, 313, 0,0,290,37);
		
		Txt.RenderText("popup duration", -1, 0,0,290,37, true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 650, 373, 0,0,290,37);
		
		Txt.RenderText("animation time", -1, 0,0,290,37,true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 650, 433, 0,0,290,37);

		
		// - - - - - -
		UI.ElementPres(100, 0,552, 100, 512,62);
		UI.ElementPres(101, 0,618, 100, 514,62);
		UI.ElementPres(100, 0,684, 100, 292,62);

		// - - -
		for (i = 0; i < 3; i++) {
		vrs.BMD[100].DrawPix(444+i*30, 68, 3, 204,24, 30,50, false);
		vrs.BMD[100].DrawPix(562+i*30, 68, 3, 234,24, 30,50, false);
		}
		// Green and red swatches at x 650 and 676. Every volume block reads (648,126,22,44), and
		// RTinputs moves the first block's source x by 26 to show the red one when sound or music
		// is off.
		vrs.BMD[100].Pmap.setColor(new Color(0f, 0.85f, 0f, 1f));
		vrs.BMD[100].Pmap.fillRectangle(650,128, 18,40);
		vrs.BMD[100].Pmap.setColor(new Color(0.85f, 0f, 0.14f, 1f));
		vrs.BMD[100].Pmap.fillRectangle(676,128, 18,40);
		// OFF, 1 and 2 labels for the three effects-level buttons, which read them at (944,
		// 300+i*60).
		Txt.RenderText("OFF", -1, 0,0,80,37, true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 944, 313, 0,0,80,37);
		Txt.RenderText("1", -1, 0,0,80,37, true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 944, 373, 0,0,80,37);
		Txt.RenderText("2", -1, 0,0,80,37, true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 944, 433, 0,0,80,37);
		
		// - - - - - 
		vrs.BMD[100].DrawPix(0,822, 0, 4,474, 648,72,  false);
		for (i = 0; i< 9; i++) {
			vrs.BMD[100].DrawPix(0+i*56,748, 0, 4+i*72,402, 72,72,  true);
			vrs.BMD[100].DrawPix(9+i*72,833, 3, 6,292, 27,10,  true);
			vrs.BMD[100].DrawPix(36+i*72,833, 3, 275,292, 27,10,  true);
			vrs.BMD[100].DrawPix(9+i*72,873, 3, 6,302, 27,10,  true);
			vrs.BMD[100].DrawPix(36+i*72,873, 3, 275,302, 27,10,  true);
		}
		
		// Resolution names sit at 60-pixel steps from y 495, in ScreenRes order. RTinputs sets the
		// shown strip to y 482+ScreenRes*60, so ScreenRes 2 shows "1024x640", drawn at y 615.
		String[] txts = { "fullscreen","800x500","1024x640","1200x750","1280x800","1600x1000"};
		for (i = 0; i<6; i++) {
		Txt.RenderText(txts[i], -1, 0,0, 180,37, true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 650, 495+i*60, 0,0, 180,37);
		}
		
		// - - - - - 
		txts = new String[] {"1s","2s","3s","4s","5s"};
		// Popup labels use the same 60-pixel pitch; PopField shows label pop at y 482+pop*60.
		for (i = 0; i<5; i++) {
		Txt.RenderText(txts[i], -1, 0,0, 60,37, true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 834, 495+i*60, 0,0, 60,37);
		}
		
		// - - - - - 
		txts = new String[] {"0.5s","1.0s","1.5s","2.0s"};
		// Animation labels follow the same scheme at x 898 for AnimField.
		for (i = 0; i<4; i++) {
			Txt.RenderText(txts[i], -1, 0,0, 80,37, true,false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 898, 495+i*60, 0,0, 80,37);
		}


		// - - - - - 
		Txt.SetTextFormat(Txt.Dialog_TF);
		Txt.TF_spaceSize = 7;
		Txt.TF_linebreakPix = 29;
		
		String infoTxt = "<fs24>Additional advanced settings are available on the settings file, located at :\n\n";
		// The settings file location shown depends on the platform.
		if (vrs.OnAndroid) {
			infoTxt += "data/HD3settings.ini";
		} else {
			infoTxt += "NULLLsaves/HD3/HD3settings.ini";
		}
		
		Txt.RenderText(infoTxt, -1, 0,0, 644,190,true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 141, 0,0,644,190);
		
		
		// The hint is stamped at (0,910); ApplyLabel's text element reads it from (0,898,420,58).
		infoTxt = "<fs24>click apply or exit to apply changes";
		Txt.RenderText(infoTxt, -1, 0,0,420,36,true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 910, 0,0,420,36);
		
		
		// - - - - - - - - - - - Generate the actual UI

		MaxID += UI.DefaultUIelem(3, 590, 14, 420,58, MaxID,1);
		UI.RElem[MaxID].SimpleAdd(589,12,422,62, 0.6f* UI.Sett_DrkOpac, 3, 100, 0,0,422,62);
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(590,14,420,58, 1, 6, 100, 0,65,420,58);
		MaxID++;

		// RTinputs shows or hides the four consecutive elements starting at this slot as one
		// group.
		ApplyLabel = MaxID;
		MaxID += UI.DefaultUIelem(3, 590, 520, 420,58, MaxID,1);
		UI.RElem[MaxID].SimpleAdd(589,518,422,62, 0.6f* UI.Sett_DrkOpac, 3, 100, 0,0,422,62);
		MaxID++;
		// The hint text is shrunk from 420x58 to 378x52, so RTrender draws it through its scaled
		// path.
		UI.RElem[MaxID].SimpleAdd(611,520,378,52, 1, 6, 100, 0,898,420,58);
		MaxID++;
		
		MaxID += UI.DefaultUIelem(1, 46,90, 1508,420, MaxID,0);
		
		MaxID += UI.DefaultUIelem(1, 436,678, 728,218, MaxID,0);
		MaxID += UI.DefaultUIelem(3, 478,684, 644,206, MaxID,1);
		UI.RElem[MaxID].SimpleAdd(476,682,646,210, 0.6f* UI.Sett_DrkOpac, 3, 100, 0,338,646,210);
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(478,684,644,206, 1, 6, 100, 0,128,644,206);
		MaxID++;
		
		
		// Label plates for Sound, Music, Effects and UI color, followed by their caption elements.
		MaxID += UI.DefaultUIelem(3, 85,100, 170,58, MaxID,1);
		MaxID += UI.DefaultUIelem(3, 825,100, 170,58, MaxID,1);
		MaxID += UI.DefaultUIelem(3, 85,232, 170,58, MaxID,1);
		MaxID += UI.DefaultUIelem(3, 825,232, 170,58, MaxID,1);
		UI.RElem[MaxID].SimpleAdd(85,100, 170,58, 1, 6, 100, 648,180,170,58);
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(825,100, 170,58, 1, 6, 100, 822,180,170,58);
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(85,232, 170,58, 1, 6, 100, 648,240,170,58);
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(825,232, 170,58, 1, 6, 100, 822,240,170,58);
		MaxID++;
		
		
		// Each slider has a dark backing offset by 3 pixels under its bar, for the sound and music
		// rows at y 98 and 230.
		UI.RElem[MaxID].SimpleAdd(266,101, 512,56, 0.6f* UI.Sett_DrkOpac, 3, 100, 0,555,512,56); // drk dwn
		MaxID++;

		UI.RElem[MaxID].SimpleAdd(263,98, 514,62, 1* UI.Sett_BtnOpac, 4, 100, 0,618,514,62); // dwn
		MaxID++;

		UI.RElem[MaxID].SimpleAdd(266,233, 512,56, 0.6f* UI.Sett_DrkOpac, 3, 100, 0,555,512,56); // drk dwn
		MaxID++;

		UI.RElem[MaxID].SimpleAdd(263,230, 514,62, 1* UI.Sett_BtnOpac, 4, 100, 0,618,514,62); // dwn
		MaxID++;
		

		UI.RElem[MaxID].SimpleAdd(1006,101, 512,56, 0.6f* UI.Sett_DrkOpac, 3, 100, 0,555,512,56); // drk dwn
		MaxID++;

		UI.RElem[MaxID].SimpleAdd(1003,98, 514,62, 1* UI.Sett_BtnOpac, 4, 100, 0,618,514,62); // dwn
		MaxID++;

		UI.RElem[MaxID].SimpleAdd(1006,233, 512,56, 0.6f* UI.Sett_DrkOpac, 3, 100, 0,555,512,56); // drk dwn
		MaxID++;

		UI.RElem[MaxID].SimpleAdd(1003,230, 514,62, 1* UI.Sett_BtnOpac, 4, 100, 0,618,514,62); // dwn
		MaxID++;
		
		
		// Three option rows 70 pixels apart: resolution, popup duration and animation time. Row 0
		// is skipped on Android, so every later slot index there shifts down by the slots that row
		// would have used.
		for (i = 0; i < 3; i++) {
			
			if (i>0 || !vrs.OnAndroid) {
			UI.RElem[MaxID].SimpleAdd(308,300+i*70, 292,62, 0.6f* UI.Sett_DrkOpac, 3, 100, 0,684,292,62); // drk dwn
			MaxID++;
			
			MaxID += UI.DefaultUIelem(3, 310, 302+i*70, 290,58, MaxID,1);
			MaxID += UI.DefaultUIelem(11, 610, 302+i*70, 680,58, MaxID,1);
			UI.RElem[MaxID].SimpleAdd(739,300+i*70, 422,62, 0.6f* UI.Sett_DrkOpac, 3, 100, 0,0, 422,62); // dark value background
			MaxID++;
			UI.RElem[MaxID].SimpleAdd(610,302+i*70, 120,58, 1, 6, 100, 550,64,120,58); // "left" btn
			MaxID++;
			UI.RElem[MaxID].SimpleAdd(1170,302+i*70, 120,58, 1, 6, 100, 426,64,120,58); // "right" btn
			MaxID++;
			
			UI.RElem[MaxID].SimpleAdd(310,302+i*70, 290,58, 1, 6, 100, 650,300+i*60,290,58); // option caption
			MaxID++;
			}
			
		}
		
		// Sound blocks and music blocks are two contiguous runs of 21, starting at SndBlocks and
		// at SndBlocks+21. RTinputs reaches them by offset, so the runs must stay contiguous.
		SndBlocks = MaxID;
		MusBlocks = MaxID+21;
		
		for (i = 0; i < 21; i++) {
			// Blocks are 22 pixels wide on a 23-pixel pitch, so sound block 20 starts at 279+460 =
			// 739.
			UI.RElem[MaxID+i].SimpleAdd(279+i*23,107, 22,44, 1, 6, 100, 648,126,22,44); // sndblocks
			
			UI.RElem[MaxID+i+21].SimpleAdd(1019+i*23,107, 22,44, 1, 6, 100, 648,126,22,44); // musblocks
		}
		MaxID += 21+21;
		
		
		// Three effects-level options 170 pixels apart, showing OFF, 1 and 2.
		for (i = 0; i < 3; i++) {
			UI.RElem[MaxID].SimpleAdd(310+i*170,232, 80,58, 1, 6, 100, 944,300+i*60,80,58); // effects level options
			MaxID++;
		}
		
		
		// The color row uses the 520-pixel tile strip from y 748 as one element.
		UI.RElem[MaxID].SimpleAdd(1000,225, 520,72, 1, 6, 100, 0,748,520,72); // res blck
		MaxID++;
		// ResField is the caption whose source y RTinputs moves to show the chosen resolution.
		ResField = MaxID;
		
		UI.RElem[MaxID].SimpleAdd(860,302, 180,58, 1, 6,  100, 650,482,180,58); // resBtn
		MaxID++;
		
		PopField = MaxID;
		UI.RElem[MaxID].SimpleAdd(920,372, 60,58, 1, 6,  100, 834,482,60,58); // popup duration value
		MaxID++;
		
		AnimField = MaxID;
		UI.RElem[MaxID].SimpleAdd(910,442, 80,58, 1, 6,  100, 898,482,80,58); // animBtn
		MaxID++;
		
		
		// Help buttons sit only on the popup and animation rows (y 370 and 440), each with a dark
		// back, a face and the "?" glyph.
		for (i = 0; i < 2; i++) {
			
		UI.RElem[MaxID].SimpleAdd(240,370+i*70, 62,62,  0.6f* UI.Sett_DrkOpac, 9, 100, 520,552,62,62); 	// drk btn back
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(240,370+i*70, 62,62, 1* UI.Sett_BtnOpac, 10, 100, 520,618,62,62); 	// btn back
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(251,372+i*70, 40,58,  1, 11, 100, 470,684,40,58); // "?" sign
		MaxID++;
		}
		
		
		
		
		// - - - - - 
		
		MaxID += UI.DefaultUIelem(0, 0, 930,1600,70,  MaxID,0);
		
		int[] xPos = {325,646,952,1273};
		for (i = 0; i < 4; i++) {
			 MaxID += UI.DefaultUIelem(4, xPos[i],940,16,50,  MaxID,1);
		}

		
		xPos = new int[] {41,668,1295};
		for (i = 0; i < 3; i++) {
			 MaxID += UI.DefaultUIelem(2, xPos[i],936,264,58,  MaxID,1);
			 UI.RElem[MaxID].SimpleAdd(xPos[i],936,264,58, 1, 6, 100, 716,0+i*60,264,58);
			 MaxID++;
		}
		
		//- - - 
		UI.RElem[MaxID].SimpleAdd(345,934,283,62,  0.15f* UI.Sett_BkgOpac, 6, 100, 426,0,283,62);
		MaxID++;
		
		UI.RElem[MaxID].SimpleAdd(972,934,283,62,  0.15f* UI.Sett_BkgOpac, 6, 100, 426,0,283,62);
		MaxID++;

		// - - - - - - - - - - - - - - - -
		vrs.BMD[100].DrawToTxtr();
		
		
	} // [PreRnds]


	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
	public static void MOinits () {
		
		int i = 0;
		
		// - - - - - - - - - - - - - - - - - - - - - - -
		//	Bottom Menu
		for (i = 0; i < 3; i++) {
			// Every MOid equals its IElem index plus one: bottom buttons 1-3, sound 4-24, music
			// 25-45, effects 46-48, colors 49-57, and arrows and help 58-65. Glow slots come from
			// MaxID+i, after the elements PreRnds registered.
			UI.IElem[i].SimpleAdd(41+i*627,936,264,58, 1+i, MaxID+i, 19+i*627,914,308,102, UI.Sett_GlwOpac*0.5f, 9, 3, 320,84,154,51); // GLOW btn
		}
		// Moves the counter past the three glow slots just taken so the next group does not reuse
		// them.
		MaxID += 3;
		
		for (i = 0; i < 21; i++) {
			// Volume blocks take no glow slot (-1 and zeroed glow values). Their 23-pixel hit
			// boxes match the 23-pixel pitch, so the strip has no dead gaps between blocks.
			UI.IElem[i+ 3].SimpleAdd(279+i*23, 107, 23,44, 4+i, -1,0,0,0,0,0,0,0,0,0,0,0); // sndblocks
		}
		for (i = 0; i < 21; i++) {
			UI.IElem[i+ 24].SimpleAdd(1019+i*23, 107, 23,44, 25+i, -1,0,0,0,0,0,0,0,0,0,0,0); // musblocks
		}
		for (i = 0; i < 3; i++) {
			UI.IElem[i+ 45].SimpleAdd(310+i*170,232, 80,58, 46+i, MaxID+i, 268+i*170,210,164,102, UI.Sett_GlwOpac*0.5f, 9, 3, 328,214,82,51); // GLOW btn
 		}
		MaxID += 3;
		
		for (i = 0; i < 9; i++) {
			// Color swatches glow at full glow opacity, using cell i*72 of the y 822 strip drawn
			// 72x72 over the tile.
			UI.IElem[i+ 48].SimpleAdd(1008+i*56, 232, 56,58, 49+i, MaxID+i, 1000+i*56,225,72,72, UI.Sett_GlwOpac, 9, 100, 0+i*72,822,72,72); // GLOW btn
		}
		MaxID += 9;
		
		
		for (i = 0; i < 2; i++) {
			// Left and right arrows of the resolution row, 560 pixels apart.
			UI.IElem[i+ 57].SimpleAdd(610+i*560,302, 120,58, 58+i, MaxID+i, 588+i*560,280,164,102, UI.Sett_GlwOpac*0.5f, 9, 3, 328,214,82,51); // GLOW btn
		}

		// On Android the resolution arrows lose hover, which keeps them out of every
		// HasMO-filtered loop in RTinputs.
		if (vrs.OnAndroid) 
		for (i = 0; i < 2; i++) {
			UI.IElem[i+ 57].HasMO = false;
		}
		
		MaxID += 3;
		for (i = 0; i < 2; i++) {
			UI.IElem[i+ 59].SimpleAdd(610+i*560,372, 120,58, 60+i, MaxID+i, 588+i*560,350,164,102, UI.Sett_GlwOpac*0.5f, 9, 3, 328,214,82,51); // GLOW btn
		}
		MaxID += 3;
		for (i = 0; i < 2; i++) {
			UI.IElem[i+ 61].SimpleAdd(610+i*560,442, 120,58, 62+i, MaxID+i, 588+i*560,420,164,102, UI.Sett_GlwOpac*0.5f, 9, 3, 328,214,82,51); // GLOW btn
		}
		MaxID += 3;
		for (i = 0; i < 2; i++) {
			UI.IElem[i+ 63].SimpleAdd(242,372+i*70, 58,58, 64+i, MaxID+i, 220,350+i*70,102,102, UI.Sett_GlwOpac*0.5f, 12, 100, 520,684,51,51); // GLOW btn
		}
		MaxID += 2;
		
		// All glows start hidden; RTinputs turns on only the ones that apply each frame.
		for (i = 0; i < FixBtnCount; i++) {
			if (UI.IElem[i].GWid >= 0) {
				UI.RElem[UI.IElem[i].GWid].Render = false;
			}
		}

		
	} // [MOinits]


	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
	public static void RTinputs () {

		int i = 0;
		int j = 0;

		ApplyWarning = false;
		
		// The apply hint appears only when a change to the UI color or resolution is pending.
		if (vrs.UIcol != UIcolor) {ApplyWarning = true;}
		if (vrs.ActResolution != ScreenRes) {ApplyWarning = true;}
		if (ApplyWarning) {
			for (i= 0; i < 4; i++) {
				UI.RElem[ApplyLabel + i].Render = true;
			}
		} else {
			for (i= 0; i < 4; i++) {
				UI.RElem[ApplyLabel + i].Render = false;
			}
		}
		
		
		// Hides every glow and every volume block first, so the checks below only need to turn the
		// right ones on.
		for (	i = 0; i < FixBtnCount; i++) { 
			if (UI.IElem[i].GWid >= 0) {
				UI.RElem[UI.IElem[i].GWid].Render = false;
			}
		}

		for (i = 0; i < 21; i++) {
			UI.RElem[SndBlocks+i].Render = false;
			UI.RElem[MusBlocks+i].Render = false;
		}
		
		
		if (vrs.SndOn) {
			// Lights one block per 0.05 of volume, plus one. Volume 0.5 gives floor(10)+1 = 11
			// blocks, 0 gives 1 and 1.0 gives all 21.
			j = (int) Math.floor(vrs.SndVol / 0.05) +1;
			for (i = 0; i < j; i++) {
				UI.RElem[SndBlocks+i].Render = true;
			}
			// The first block's source is shared with the off state, so it is reset to the green
			// swatch each time.
			UI.RElem[SndBlocks].Sx = 648;
		} else {
			// When sound is off, only the first block shows, taken from the red swatch 26 pixels
			// to the right.
			UI.RElem[SndBlocks].Render = true;
			UI.RElem[SndBlocks].Sx = 648+26;
		}
		
		if (vrs.MusOn) {
			j = (int) Math.floor(vrs.MusVol / 0.05) +1;
			for (i = 0; i < j; i++) {
				UI.RElem[MusBlocks+i].Render = true;
			}
			UI.RElem[MusBlocks].Sx = 648;
		} else {
			UI.RElem[MusBlocks].Render = true;
			UI.RElem[MusBlocks].Sx = 648+26;
		}

			
		
		
		// Shows the glow of the first active hoverable button whose MOid matches the hovered id,
		// then stops.
		for (i = 0; i < FixBtnCount; i++) {
			if (UI.IElem[i].Active && UI.IElem[i].HasMO) {
				if (vrs.MouseOver == UI.IElem[i].MOid && UI.IElem[i].GWid >= 0) {
					UI.RElem[UI.IElem[i].GWid].Render = true;
					break;
				}
			}
		}
		

		for (i = 0; i < FixBtnCount; i++) {
			if (UI.IElem[i].Active && UI.IElem[i].HasMO) {
				// VisFX 0, 1 or 2 maps to MOid 46, 47 or 48, which are the effects buttons; for
				// example, VisFX 1 highlights "1".
				if (UI.IElem[i].MOid == 46 + vrs.VisFX) {
					if (UI.IElem[i].GWid >= 0) {
					UI.RElem[UI.IElem[i].GWid].Render = true;
					}
					break;
				}
			}
		}
		
		for (i = 0; i < FixBtnCount; i++) {
			if (UI.IElem[i].Active && UI.IElem[i].HasMO) {
				// Uses UIcolor, the on-screen choice, so the highlighted swatch follows a
				// selection before it is applied.
				if (UI.IElem[i].MOid == 49 + UIcolor) {
					if (UI.IElem[i].GWid >= 0) {
					UI.RElem[UI.IElem[i].GWid].Render = true;
					}
					break;
				}
			}
		}


		if (!vrs.OnAndroid) {
			// Picks the resolution caption strip; ScreenRes 0 shows "fullscreen" from y 482.
			UI.RElem[ResField].Sy = 482+ScreenRes*60;
		} else {
			UI.RElem[ResField].Render = false;
		}
		
		// Maps the duration to one of five labels. For example, 30 gives round(3.0)-1 = 2, so Sy
		// is 602 and "3s" shows. Values outside the range are clamped to 0..4.
		int pop = (int) Math.round(vrs.InfoPopupDuration*0.1) - 1;
		if (pop < 0) {pop = 0;}
		if (pop > 4) {pop = 4;}
		UI.RElem[PopField].Sy = 482+pop*60;
		
		// Maps the speed to one of four labels. For example, 10 gives round(2.0)-1 = 1, so "1.0s"
		// shows. Values are clamped to 0..3.
		int anim = (int) Math.round(vrs.CombatAnimSpeed*0.2) - 1;
		if (anim < 0) {anim = 0;}
		if (anim > 3) {anim = 3;}
		UI.RElem[AnimField].Sy = 482+anim*60;
		
	} // [RTinputs ]
	

	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
	public static void RTrender (SpriteBatch batch) {
		
		int i = 0;
		int j = 0;
		int k = 0;
		
		float CurrOpac = 1;
		
		int x = 0;
		int y = 0;
		int w = 0;
		int h = 0;
		
		int srcX = 0; int srcY = 0;
		int srcW = 0; int srcH = 0;
		
	// Resets the batch to opaque so it matches CurrOpac's starting value of 1; otherwise opacity-1
	// elements would inherit a leftover alpha.
	if (batch.getColor().a != 1) {
		batch.setColor(1, 1, 1, 1);
	}

	// - - -
	// prep rendering
	
	boolean found = false;
	int s = 0;
	int e = 0 ;

	int lCtr = 0;
	// Unused layer slots hold 51, so after sorting all 50 entries they fall after the real layers.
	// This relies on every layer being 51 or below, since only the first lCtr entries are
	// iterated.
	int[] lays = new int[50];
	for (i = 0; i < 50; i++) {
		lays[i] = 51;
	}

	int sCtr = 0;
	// Distinct BMD slots in first-seen order.
	int[] srcs = new int[113];
	for (i = 0; i < 113; i++) {
		srcs[i] = -1;
	}

	int eCtr = 0;
	int[] eles = new int[400];
	for (i = 0; i < 400; i++) {
		eles[i] = -1;
	}


	// Only slots 0 to 399 are gathered here; slots from 400 belong to the dialog and are drawn
	// separately below.
	for (i =0; i < 400; i++) {
		if (UI.RElem[i].Active) {
			if (UI.RElem[i].Render) {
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
	}
    Arrays.sort(lays);
    

    // The counts are published to vrs each frame.
    vrs.UI_EleCtr = eCtr;
	vrs.UI_LayCtr = lCtr;
	vrs.UI_SrcCtr = sCtr;

    
    
    // -
    x = 0;
    y = 0;
    w = 0;
    h = 0;

    srcX = 0; srcY = 0;
    srcW = 0; srcH = 0;
    
    
    // Draws by layer ascending, then texture in first-seen order, then element index. Grouping by
    // texture avoids a SpriteBatch flush on every switch, but overlapping elements on one layer
    // stack by texture order, not registration order.
    for (int l = 0; l < lCtr; l++) {
    	for (s = 0; s < sCtr; s++) {
			for ( e = 0; e < eCtr; e++) {
				if (UI.RElem[eles[e]].Src == srcs[s] && UI.RElem[eles[e]].Layer == lays[l]) {

				x = (int) UI.RElem[eles[e]].Rx;
				// Converts top-down UI coordinates to the batch's upward y on a 1000-high screen:
				// Ry 936 and Rh 58 give y 6.
				y = (int) 1000-UI.RElem[eles[e]].Ry-UI.RElem[eles[e]].Rh;
				w = (int) UI.RElem[eles[e]].Rw;
				h = UI.RElem[eles[e]].Rh;
				srcX = UI.RElem[eles[e]].Sx;
				srcY = UI.RElem[eles[e]].Sy;
				srcW = UI.RElem[eles[e]].Sw;
				srcH = UI.RElem[eles[e]].Sh;

				// The batch color is changed only when opacity differs from the last element's.
				if (CurrOpac != UI.RElem[eles[e]].Opac) {
					CurrOpac = UI.RElem[eles[e]].Opac;
					batch.setColor(1, 1, 1, CurrOpac);
				}

				
				// The plain region draw is used only for unscaled, unflipped elements; anything
				// else goes through the stretching, flipping overload.
				if (w == srcW && h == srcH && UI.RElem[eles[e]].FlipH == false && UI.RElem[eles[e]].FlipV == false) {
					batch.draw(vrs.BMD[srcs[s]].Txtr, x,y,srcX,srcY,w,h);
				} else {
					batch.draw(vrs.BMD[srcs[s]].Txtr, x, y, w,h, srcX, srcY, srcW, srcH, UI.RElem[eles[e]].FlipH, UI.RElem[eles[e]].FlipV);
				}
				
				
				
				}
			}
    	}
    }
    
	// - - - - 
	CurrOpac = 1;
	// Restores opaque drawing for whatever is drawn after the screen.
	batch.setColor(1, 1, 1, CurrOpac);

	// - - - - 
	
	
	if (vrs.DialogBox > 0) {
		
		
		
		// fade black 
		batch.setColor(1, 1, 1, vrs.DialogFade.floatValue());
		 
		// Dims the whole camera area with the black overlay at the current dialog fade alpha.
		batch.draw(vrs.BlackOver, 0,0, vrs.camW,vrs.camH);
		batch.setColor(1, 1, 1, 1);
		
		
		
		// if diaglog : render original dialog elements
		CurrOpac = 1;
		// Dialog elements, from slot 400 up to Dia.RelemID, are drawn in slot order with no layer
		// or texture grouping and no Active check.
		for (e = 400; e < Dia.RelemID; e++) {
			
			if (UI.RElem[e].Render) {
			x = (int) UI.RElem[e].Rx;
			y = (int) 1000-UI.RElem[e].Ry-UI.RElem[e].Rh;
			w = (int) UI.RElem[e].Rw;
			h = UI.RElem[e].Rh;
			srcX = UI.RElem[e].Sx;
			srcY = UI.RElem[e].Sy;
			srcW = UI.RElem[e].Sw;
			srcH = UI.RElem[e].Sh;
			
			if (CurrOpac != UI.RElem[e].Opac) {
				CurrOpac = UI.RElem[e].Opac;
				batch.setColor(1, 1, 1, CurrOpac);
			}

			if (w == srcW && h == srcH && UI.RElem[e].FlipH == false && UI.RElem[e].FlipV == false) {
				batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x,y,srcX,srcY,w,h);
			} else {
				batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x, y, w,h, srcX, srcY, srcW, srcH, UI.RElem[e].FlipH, UI.RElem[e].FlipV);
			}
			}
		}
		
		
		
		// Hovered dialog entries use ids 900+i. Each DiaMos record is 10 ints: fields 4 and 5
		// place the glow, fields 6 to 9 give its source, and it is drawn at twice the source size,
		// so i = 1 reads DiaMos[14] to DiaMos[19].
		for (i = 0; i < Dia.DiaMoCtr; i++) {
			if (vrs.MouseOver == i+900) {
				batch.setColor(1, 1, 1, UI.Sett_GlwOpac*0.5f);
				batch.draw(vrs.BMD[6].Txtr, 
						Dia.DiaMos[i*10+4],1000-Dia.DiaMos[i*10+5]-102,
						Dia.DiaMos[i*10+8]*2,Dia.DiaMos[i*10+9]*2,
						Dia.DiaMos[i*10+6],Dia.DiaMos[i*10+7],Dia.DiaMos[i*10+8],Dia.DiaMos[i*10+9],false,false);
				
		}
		}
		
		// The batch is returned to opaque after the dialog glows.
		batch.setColor(1, 1, 1, 1);
		
	}

	} // [RTrender]
	
	
	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
	public static void CleanUp () {
		// Releases the atlas images that ScreenInits set up and PreRnds painted.
		vrs.BMD[100].DisposeImgs();
	} // [CleanUp]
	
	
} // [class Stt]

// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
