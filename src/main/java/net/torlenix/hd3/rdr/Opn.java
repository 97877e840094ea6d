/*
 * Builds and runs the opening-hand screen shown at the start of a battle. ScreenInits creates
 * three off-screen buffers and the base elements. PreRnds paints the fixed pieces into buffer 100
 * and registers render elements. MOinits registers the fixed buttons, and CardPres paints the hand
 * into buffer 102 and lays out one image, one border and one button per card. Each frame, RTinputs
 * updates visibility and glows, RTcardanim sets card fades, and RTrender draws every active
 * element grouped by layer and then by source texture. The static counters MaxID, FixBtnCount and
 * the ID ranges link these calls, so they must run in that order.
 */
package net.torlenix.hd3.rdr;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Arrays;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Setts;
import net.torlenix.hd3.fnc.Cini;
import net.torlenix.hd3.fnc.MrcCrd;
import net.torlenix.hd3.vrs;

/******************************************************************************
 Opening scene : the draw card screen at the start of a battle
******************************************************************************/
public class Opn
	{

	/**
	 * Ten x/y pairs, where hand slot i uses [i*2] and [i*2+1] as written by CardPres. CardPres
	 * never clears the pairs of slots that are now empty, so stale values stay there.
	 */
	public static int[] CardCoords =
		{
		   0,0,
		   0,0,
		   0,0,
		   0,0,
		   0,0,
		   0,0,
		   0,0,
		   0,0,
		   0,0,
		   0,0,
		};
	//top left positions of the hand cards, flagship at [16] and mercenary at [18]
	//kept for popups

	private static int MaxID=-1;		//elements
	/**
	 * Number of UI.IElem slots kept ahead of the card buttons: 2, plus 1 for the flagship box, 2
	 * for the mercenary box and 4 for the boosts; set again in PreRnds.
	 */
	private static int FixBtnCount=2;	//essential buttons
	/**
	 * Half-open IElem range [start,end) of the per-card buttons; MOinits sets both to FixBtnCount.
	 */
	private static int BtnIDstart=-1;
	private static int BtnIDend=-1;

	/**
	 * Half-open RElem range of the per-card image and border elements, two per card; PreRnds
	 * places it after the reserved button glows.
	 */
	private static int SubIDstart=-1;
	private static int SubIDend=-1;
	/**
	 * Previous SubIDend, used by CardPres to deactivate elements left over when the hand shrinks.
	 */
	private static int SubBtnIDend=-1;

	/**
	 * RElem indices recorded in PreRnds so that RTinputs can change these elements later.
	 */
	private static int DarkOverlay=-1;
	private static int BoostSlots=-1;
	private static int MercImage=-1;
	private static int MercBorder=-1;

	/**
	 * Each *_RND string is the text last painted into buffer 101; VariableUItexts repaints only
	 * when the new text differs from it.
	 */
	private static String TopBoxText="";
	private static String TopBoxText_RND="";
	private static String BtmBarText="";
	private static String BtmBarText_RND="";

	/**
	 * True only in default mode at player level 18 or higher; it controls the booster slots, the
	 * boosts button and four reserved button slots.
	 */
	private static boolean ShowBoosts=true;

	
	/**************************************************************************/
	public static void ScreenInits()
		{
		// Clearing the text caches forces the first VariableUItexts call after this to repaint
		// both bars.
		MaxID=0;TopBoxText_RND="";BtmBarText_RND="";
		UI.ResetElements();

		// Outside default mode the boosts are never shown, whatever the player level.
		if (Cini.DefaultMode)
			{if (Plr.Level()<18){ShowBoosts=false;}else{ShowBoosts=true;}}
		else {ShowBoosts=false;}

		//BMD[100] is the main buffer, and related pre-rendered images
		//BMD[101] text top and bottom bar, variable text
		//BMD[102] the rendered hand of cards (to allow card flipping animations)

		vrs.BMD[100].Initer(0,2048,1024,2048,1024,true,true);
		// Buffer 101 holds the top-box text at y 0 to 190 and the status bar text from y 198 on.
		vrs.BMD[101].Initer(0,1024,256,1024,256,true,true);
		vrs.BMD[102].Initer(0,2048,512,2048,512,true,true);
		// DefaultUIelem returns how many elements it used, so adding the result to MaxID keeps the
		// next free index correct.
		MaxID+=UI.DefaultUIelem(0,0,930,1600,70,MaxID,0);//background
		MaxID+=UI.DefaultUIelem(1,106,10,1388,218,MaxID,0);//top box
		MaxID+=UI.DefaultUIelem(2,42,936,264,58,MaxID,1);//main btns
		MaxID+=UI.DefaultUIelem(2,1294,936,264,58,MaxID,1);
		MaxID+=UI.DefaultUIelem(4,326,940,16,50,MaxID,1);//gradient strip
		MaxID+=UI.DefaultUIelem(4,1272,940,16,50,MaxID,1);
		}

	/**************************************************************************/
	public static void PreRnds()
		{
		// Static pieces are rendered into buffer 100 and its texture is uploaded once, at the end.
		String txt="";
		int i,SprIx,ptx,pty,SprSize;
		Txt.SetTextFormat(Txt.UIbtnCap_TF);Txt.TF_spaceSize=7;

		//pre-rendered buffer
		vrs.BMD[100].ClearPixmap(0,0,vrs.BMD[100].Pw,vrs.BMD[100].Ph);
		// Sub-rectangles of buffer 100 are later referenced by source coordinates in the SimpleAdd
		// calls below, so those numbers must match these draw positions.
		UI.ElementPres(100,4,4,100,1306,210);//box (display is 1388,218)
		UI.ElementPres(100,4,218,100,906,62);//btns background

		// Txt.RenderText draws into buffer 4, and each result is copied into buffer 100 before the
		// next render overwrites it.
		Txt.RenderText("NEW HAND",-1,0,0,264,37,true,false);//main btns captions
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,4,297,0,0,264,37);
		Txt.RenderText("PLAY",-1,0,0,264,37,true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,272,297,0,0,264,37);
		Txt.RenderText("BOOSTS",-1,0,0,264,37,true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,540,297,0,0,264,37);

		// The grey square is drawn with SourceOver. Then its inner 86x86 part is filled with CLEAR
		// under Blending.None, which writes transparent pixels directly, so only a 2-pixel grey
		// frame remains at 6,350.
		if (ShowBoosts)//dim slot background
			{
			Pixmap.setBlending(Pixmap.Blending.SourceOver);
			vrs.BMD[100].Pmap.setColor(new Color(0.25f,0.25f,0.25f,1));
			vrs.BMD[100].Pmap.fillRectangle(6,350,90,90);
			Pixmap.setBlending(Pixmap.Blending.None);
			vrs.BMD[100].Pmap.setColor(Color.CLEAR);
			vrs.BMD[100].Pmap.fillRectangle(8,352,86,86);
			// Booster i is rendered into the 90-pixel cell at x 106+i*100, which is the region
			// RTinputs switches a slot's source to when the booster is usable.
			for (i=0;i<3;i++)//boosters
				{
				if (Plr.ActBsts[i]>=0)
					{
					// In mode 801 the slot index i is passed to CrdRnd; in other modes the booster
					// index ActBsts[i] is passed, and only if that booster is active.
					if (Cini.GameMode==801)//can always use
						{Crd.CrdRnd(106+(i*100),350,90,i,14,vrs.BMD[100].Pmap);}
					else { if (Plr.Boosts[Plr.ActBsts[i]].Active)
						{Crd.CrdRnd(106+(i*100),350,90,Plr.ActBsts[i],14,vrs.BMD[100].Pmap);}}
					}
				}
			}

        //flagship and mercenary
		if (vrs.OpeningFlagBox||vrs.OpeningMercBox)
			{UI.ElementPres(100,1314,4,100,418,210);}//background
        // Fills the x 1314 and up area of buffer 100: title at y 231, body at y 267, framed card
        // at 1520,220 and the raw sprite at 1736,4.
        if (vrs.OpeningFlagBox)//flagship title and image
            {
            txt="<ital>Flagship<ital>";
            Txt.RenderText(txt,Txt.Dialog_TF,0,0,200,40,true,false);			
            vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,1314,231,0,0,200,40);
            txt="<fs24>\nYour flagship\nis available for\nthis battle.<fs24>";
            Txt.TF_spaceSize=7;Txt.TF_linebreakPix=29;
            Txt.RenderText(txt,-1,0,0,200,140,true,false);			
            vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,1314,267,0,0,200,120);
            Crd.CrdRnd(1520,220,180,73,3,vrs.BMD[100].Pmap);
            // Sprite sheets hold 7x7 tiles of 292 pixels, or 146 on Android.
            SprSize=292;if (vrs.OnAndroid){SprSize=146;}
            // A sprite number gives the sheet (/49), the column (%49%7) and the row (%49/7). For
            // example, sprite 60 gives sheet 1 (BMD[21]), 60%49=11, so column 4 and row 1.
            SprIx=(int)Math.floor(vrs.Plrs[vrs.OpenPlr].DeckMaster[73].Sprite/49.0);
            ptx=(int)Math.floor(vrs.Plrs[vrs.OpenPlr].DeckMaster[73].Sprite%49%7);
            pty=(int)Math.floor(vrs.Plrs[vrs.OpenPlr].DeckMaster[73].Sprite%49/7.0);
            // When a hue is set, the tile is first copied to the top-left of buffer 10, recoloured
            // there by Util.PixOpsCol, and then copied into place; otherwise it is copied straight
            // from its sheet.
            if (vrs.Plrs[vrs.OpenPlr].DeckMaster[73].Hue>0)
                {//hued copy made on sheet 10
                // Blending.None makes the copy replace the earlier content of buffer 10 instead of
                // blending over it.
                Pixmap.setBlending(Pixmap.Blending.None);
                vrs.BMD[10].Pmap.drawPixmap(vrs.BMD[20+SprIx].Pmap,0,0,ptx*SprSize,pty*SprSize,
                   SprSize,SprSize);
                Util.PixOpsCol(vrs.Plrs[vrs.OpenPlr].DeckMaster[73].Hue,100,100,SprSize,SprSize,Color.WHITE);
                vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[10].Pmap,1736,4,0,0,SprSize,SprSize);
                }
            else {
				vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[20+SprIx].Pmap,1736,4,ptx*SprSize,
					pty*SprSize,SprSize,SprSize);
				}
            }

        if (vrs.OpeningMercBox)//mercs title and image
            {
            txt="<ital>Mercenary<ital>";
            Txt.RenderText(txt,Txt.Dialog_TF,0,0,200,40,true,false);			
            vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,1314,431,0,0,200,40);
            txt="<fs24>You can choose\na mercenary\nfor this battle.<fs24>";
            Txt.TF_spaceSize=7;Txt.TF_linebreakPix=29;
            Txt.RenderText(txt,-1,0,0,200,140,true,false);			
            vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,1314,467,0,0,200,120);
		    if (vrs.OpenMercID>=0)
		        {				
				// OpenMercDat is read as three 2-character fields, so it must hold at least 6
				// characters. MercDataToCard fills MrcCrd.mercCard, which the sprite code below
				// and RTinputs then read.
				int mid=Msc.FixDecr(vrs.OpenMercDat.substring(0,2));
				int maff=Msc.FixDecr(vrs.OpenMercDat.substring(2,4));
				int mval=Msc.FixDecr(vrs.OpenMercDat.substring(4,6));
			    MrcCrd.MercDataToCard(mid,maff,mval);
				Crd.CrdRnd(1520,420,180,73,4,vrs.BMD[100].Pmap);
		        }						
			SprSize=292;if (vrs.OnAndroid){SprSize=146;}
			// 588 = 12*49, so this is tile column 0, row 0 of sheet BMD[32]. It is drawn at
			// 1012,304 and used as the initial source of the merc image element.
			SprIx=588/49;//placeholder image for an empty merc slot
			ptx=(588%49)%7;
			pty=(588%49)/7;
			// The placeholder is always drawn, and a chosen mercenary is drawn separately at
			// 1736,304, so RTinputs can switch between the two by changing source coordinates
			// only.
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[20+SprIx].Pmap,1012,304,ptx*SprSize,
				pty*SprSize,SprSize,SprSize);
			if (vrs.OpenMercID>=0)
				{//chosen merc image
				SprIx=(int)Math.floor(MrcCrd.mercCard.Sprite/49.0);
				ptx=(int)Math.floor(MrcCrd.mercCard.Sprite%49%7);
				pty=(int)Math.floor(MrcCrd.mercCard.Sprite%49/7.0);
				if (MrcCrd.mercCard.Hue>0) 
					{//hued copy made on sheet 10
					Pixmap.setBlending(Pixmap.Blending.None);
					vrs.BMD[10].Pmap.drawPixmap(vrs.BMD[20+SprIx].Pmap,0,0,ptx*SprSize,
						pty*SprSize,SprSize,SprSize);
					Util.PixOpsCol(MrcCrd.mercCard.Hue,100,100,SprSize,SprSize,Color.WHITE);
					vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[10].Pmap,1736,304,0,0,SprSize,SprSize);
					}
				else {
					vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[20+SprIx].Pmap,1736,304,
						ptx*SprSize,pty*SprSize,SprSize,SprSize);
					}
			    }
			// The caption is rendered at 914,231 so that it falls inside the 914,218 170x58 region
			// used by the choose button element.
			Txt.SetTextFormat(Txt.UIbtnCap_TF);Txt.TF_spaceSize=7;
			Txt.RenderText("CHOOSE",-1,0,0,170,37,true,false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,914,231,0,0,170,37);
		    }
		// The SimpleAdd arguments are the screen rectangle, opacity, layer, source buffer and
		// source rectangle. Here they point to the box pre-rendered at 4,4 in buffer 100, drawn at
		// 60% of the dark opacity.
		UI.RElem[MaxID].SimpleAdd(147,14,1306,210,UI.Sett_DrkOpac*0.6f,3,100,4,4,1306,210);MaxID++;//top box
		MaxID+=UI.DefaultUIelem(3,148,16,1304,206,MaxID,1);//corners
		// Top-box text from buffer 101. It is drawn at full opacity on layer 6, above the layer-3
		// box.
		UI.RElem[MaxID].SimpleAdd(288,24,1024,190,1,6,101,0,0,1024,190);MaxID++;//msg text

		UI.RElem[MaxID].SimpleAdd(347,934,906,62,UI.Sett_DrkOpac*0.6f,3,100,4,218,906,62);MaxID++;//bottom box
		MaxID+=UI.DefaultUIelem(3,348,936,904,58,MaxID,1);//corners
		// The bar text is painted at y 211 in buffer 101 and is shown through this 58-pixel window
		// starting at y 198.
		UI.RElem[MaxID].SimpleAdd(360,936,880,58,1,6,101,0,198,880,58);MaxID++;//status text

		// The button face (4,284) sits behind the captions drawn at y 297, so each face and its
		// caption form one element.
		UI.RElem[MaxID].SimpleAdd( 42,936,264,58,1,6,100,  4,284,264,58);MaxID++;//btn gfx
		UI.RElem[MaxID].SimpleAdd(1294,936,264,58,1,6,100,272,284,264,58);MaxID++;

		if (ShowBoosts)//booster slots
			{
			// BoostSlots is the index of the first of three consecutive slot elements. Each starts
			// on the empty frame at 4,348, and RTinputs switches it to the booster card when one
			// is usable.
			BoostSlots=MaxID;//x4,y490
			for (i=0;i<3;i++)
				{UI.RElem[MaxID].SimpleAdd(643+(i*110),490,94,94,1,6,100,4,348,94,94);MaxID++;}
			MaxID+=UI.DefaultUIelem(2,668,602,264,58,MaxID,1);//boosts btn
			UI.RElem[MaxID].SimpleAdd(668,602,264,58,1,6,100,540,284,264,58);MaxID++;
			}
		
        // The flagship box copies the pre-rendered panel from 1314,4 and its text from 1314,218 in
        // buffer 100.
        if (vrs.OpeningFlagBox)
            {
            MaxID+=UI.DefaultUIelem(1,76,270,500,218,MaxID,0);//flagship box  
            UI.RElem[MaxID].SimpleAdd(117,274,418,210,UI.Sett_DrkOpac*0.6f,3,100,1314,4,418,210);MaxID++;//box
            MaxID+=UI.DefaultUIelem(3,116,276,416,206,MaxID,1);//corners
            UI.RElem[MaxID].SimpleAdd(322,276,200,180,1,6,100,1314,218,200,180);MaxID++;//flagship image
            // The sprite crop starts 2 pixels right of, and 17 to 24 pixels below, the sprite
            // drawn at 1736,4, with sizes halved on Android. HandNameTextSmall selects a slightly
            // taller crop.
            if (vrs.OnAndroid)
                {
                if (vrs.HandNameTextSmall)
                    {UI.RElem[MaxID].SimpleAdd(134,309,178,159,1,15,100,1737,12,144,129);}
                else {UI.RElem[MaxID].SimpleAdd(134,313,178,155,1,15,100,1737,14,144,125);}
                }
            else {
                if (vrs.HandNameTextSmall)
                    {UI.RElem[MaxID].SimpleAdd(134,309,178,159,1,15,100,1738,21,288,257);}
                else {UI.RElem[MaxID].SimpleAdd(134,313,178,155,1,15,100,1738,24,288,251);}
                }
            // The mirroring flag is taken from the flagship card, so a flipped card image shows
            // flipped here too.
            UI.RElem[MaxID].FlipH=vrs.Plrs[vrs.OpenPlr].DeckMaster[73].Hflip;
            MaxID++;
            // The border element uses the 184x184 frame that CrdRnd drew at 1520,220, including
            // its 2-pixel margin.
            UI.RElem[MaxID].SimpleAdd(131,287,184,184,1,16,100,1518,218,184,184);MaxID++;//border
            CardCoords[16]=133;CardCoords[17]=289;//flagship image top left
            }

        if (vrs.OpeningMercBox)
            {
            MaxID+=UI.DefaultUIelem(1,1024,270,500,218,MaxID,0);//mercs box
            UI.RElem[MaxID].SimpleAdd(1065,274,418,210,UI.Sett_DrkOpac*0.6f,3,100,1314,4,418,210);MaxID++;//box
            MaxID+=UI.DefaultUIelem(3,1064,276,416,206,MaxID,1);//corners
            UI.RElem[MaxID].SimpleAdd(1079,276,200,160,1,6,100,1314,418,200,160);MaxID++;//square, still on main buffer
            // MercImage starts on the half-transparent placeholder. Its rectangle, source and
            // opacity are rewritten every frame by RTinputs.
            MercImage=MaxID;//merc image holder, under the border
            if (vrs.OnAndroid)
                {UI.RElem[MaxID].SimpleAdd(1288,290,178,178,1,15,100,1013,305,144,144);}
            else {UI.RElem[MaxID].SimpleAdd(1288,290,178,178,1,15,100,1014,306,288,288);}
            UI.RElem[MaxID].FlipH=false;UI.RElem[MaxID].Opac=0.5f;
            MaxID++;
            MercBorder=MaxID;//border starts hidden, shown once a merc is chosen
            // The border comes from the card rendered at 1520,420. It stays hidden until RTinputs
            // sees OpenMercID of 0 or more.
            UI.RElem[MaxID].SimpleAdd(1285,287,184,184,1,16,100,1518,418,184,184);
            UI.RElem[MaxID].Render=false;MaxID++;			
            CardCoords[18]=1287;CardCoords[19]=289;//merc card top left
			MaxID+=UI.DefaultUIelem(2,1094,424,170,58,MaxID,3);//choose button
			UI.RElem[MaxID].SimpleAdd(1094,424,170,58,1,9,100,914,218,170,58);MaxID++;
            }

		// A 32x32 patch of buffer 0 is stretched over the full 1600x1000 screen on layer 13.
		// RTinputs shows it only while a popup is active.
		DarkOverlay=MaxID;//dark background for popups and menus
		UI.RElem[MaxID].SimpleAdd(0,0,1600,1000,Setts.SettVals[7]*0.1f,13,0,2,214,32,32);MaxID++;

		// FixBtnCount is at least the number of glow elements MOinits will take from MaxID. The
		// difference is one for the flag box plus one for the merc box, so the card element range
		// below cannot overlap those glows.
		FixBtnCount=2;//start counting before the cards popups buttons
		if (vrs.OpeningFlagBox){FixBtnCount+=1;}//buttons for the flag/merc boxes
		if (vrs.OpeningMercBox) {FixBtnCount+=2;}//merc button included here
		if (ShowBoosts) {FixBtnCount+=4;}
		// The card range starts empty; CardPres fills it.
		SubIDstart=MaxID+FixBtnCount;//for pre-rendered card gfx
		SubIDend=MaxID+FixBtnCount;
		SubBtnIDend=MaxID+FixBtnCount;
		// Uploads buffer 100 once, after every pre-render above is complete.
		vrs.BMD[100].DrawToTxtr();
		}
		
	/**************************************************************************/
	public static void VariableUItexts()
		{
		boolean draw=false;
		int hndctr,dckctr,newctr;
		String TBT_main,TBT_title;
		
		TopBoxText="";
		TBT_title="<ital>Your opening hand<ital>";TBT_main="";
		// The newctr line gives the size offered for a new hand: one card fewer once FirstMull is
		// false, but never fewer than 3. For example, 7 cards give 6, and 3 cards give 2, which is
		// raised to 3.
		hndctr=vrs.Plrs[vrs.OpenPlr].HandCtr();
		dckctr=vrs.Plrs[vrs.OpenPlr].DeckCtr();
		newctr=hndctr;if (!vrs.Plrs[vrs.OpenPlr].FirstMull){newctr=hndctr-1;}
		if (newctr<3){newctr=3;}
		
		TBT_main="<fs24>\nYou have drawn the "+hndctr+" card";
		if (hndctr!=1){TBT_main+="s";}
		TBT_main+=" at the bottom of the screen as your opening hand.";
		TBT_main+="\nYou may choose to shuffle these back into your deck and draw a new hand of "+newctr+" card";
		if (newctr!=1){TBT_main+="s";}
		TBT_main+=".\n"+vrs.ClickTapCap+" the 'play' button when you are ready to start the battle.<fs24>";
		TopBoxText=TBT_title+TBT_main;
		
		BtmBarText="Hand : "+hndctr+" cards";
		BtmBarText+="     Deck : "+dckctr+" cards"+"     Base : ";
		// The base name is looked up at offset 9 in engNamesEnergy.
		BtmBarText+=vrs.engNamesEnergy[9+vrs.Plrs[vrs.OpenPlr].BaseID];

		// Text is rendered and the texture re-uploaded only when a string changed, so calling this
		// every frame costs only the string building and comparison.
		if (!TopBoxText.equals(TopBoxText_RND))
			{
			TopBoxText_RND=TopBoxText;
			draw=true;

			Txt.RenderText(TBT_title,Txt.Dialog_TF,0,0,800,40,true,false);
			// The title goes in at x 112 and the body below it from y 36; the element added in
			// PreRnds shows the 1024x190 area made by these two.
			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap,112,0,0,0,800,40);
			
			Txt.TF_spaceSize=7;Txt.TF_linebreakPix=29;
			Txt.RenderText(TBT_main,-1,0,0,1024,160,true,false);			
			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap,0,36,0,0,1024,154);
			}
		
		if (!BtmBarText.equals(BtmBarText_RND))
			{
			BtmBarText_RND=BtmBarText;
			draw=true;
			Txt.SetTextFormat(Txt.UIbtnCap_TF);Txt.TF_spaceSize=7;
			Txt.RenderText(BtmBarText_RND,-1,0,0,880,40,true,false);
			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap,0,211,0,0,880,40);
			}
			
		// One upload covers both bars when either of them changed.
		if (draw){vrs.BMD[101].DrawToTxtr();}
		}
	
	/**************************************************************************/
	public static void CardPres(boolean anim)
		{
		// Pop.SrcID is reset on every re-layout of the hand.
		int i=0,ctr=0;Pop.SrcID=-1;
		int SprSize=292,w,sht=0,ptx=0,pty=0;
		if (vrs.OnAndroid){SprSize=146;}

		//hand of cards
		vrs.BMD[102].Pmap.setColor(Color.CLEAR);
		Pixmap.setBlending(Pixmap.Blending.None);
		// Clears only the border strip. Sprites below y 190 are overwritten per card, but tiles
		// beyond the new hand keep their old pixels; no element points at them.
		vrs.BMD[102].Pmap.fillRectangle(0,0,1296,184);
		
		// The ctr index packs the cards left to right in buffer 102, skipping empty slots (Hand[i]
		// < 0). Borders step 184 pixels and sprites step SprSize pixels.
		for (i=0;i<7;i++)
			{
			if (vrs.Plrs[vrs.OpenPlr].Hand[i]>=0)
				{//borders on each card
				Crd.CrdRnd(6+(ctr*184),6,180,i,2,vrs.BMD[102].Pmap);

				sht=(int)Math.floor(vrs.Plrs[vrs.OpenPlr].DeckMaster[vrs.Plrs[vrs.OpenPlr].Hand[i]].Sprite/49.0);
				ptx=(int)Math.floor(vrs.Plrs[vrs.OpenPlr].DeckMaster[vrs.Plrs[vrs.OpenPlr].Hand[i]].Sprite%49%7);
				pty=(int)Math.floor(vrs.Plrs[vrs.OpenPlr].DeckMaster[vrs.Plrs[vrs.OpenPlr].Hand[i]].Sprite%49/7.0);
				vrs.BMD[102].Pmap.drawPixmap(vrs.BMD[20+sht].Pmap,
                    ctr*SprSize,190,ptx*SprSize,pty*SprSize,SprSize,SprSize);
				
				ctr+=1;
				}
			}

		// Removes the previous hand's image and border elements before re-adding them from
		// SubIDstart.
		for (i=SubIDstart;i<SubIDend;i++){UI.RElem[i].Active=false;}SubIDend=SubIDstart;

		//now creating rects to carry the graphs so i can animate
		w=(ctr*180);if (ctr>1){w+=(30*(ctr-1));}
		w=(int)Math.floor( (1600-w) *0.5f );
		ctr=0;

		for (i=0;i<7;i++)
			{
			if (vrs.Plrs[vrs.OpenPlr].Hand[i]>=0)
				{
				// Same crop offsets as the flagship image, measured from each card's sprite at
				// ctr*SprSize,190 in buffer 102.
				if (vrs.OnAndroid)
					{
					if (vrs.HandNameTextSmall)
						{UI.RElem[SubIDend].SimpleAdd(w+1+(ctr*210),710,178,159,1,15,102,ctr*SprSize+1,  198,144,129);}
					else {UI.RElem[SubIDend].SimpleAdd(w+1+(ctr*210),714,178,155,1,15,102,ctr*SprSize+1,  200,144,125);}
					}
				else {
					if (vrs.HandNameTextSmall)
						{UI.RElem[SubIDend].SimpleAdd(w+1+(ctr*210),710,178,159,1,15,102,ctr*SprSize+2,  207,288,257);}
					else {UI.RElem[SubIDend].SimpleAdd(w+1+(ctr*210),714,178,155,1,15,102,ctr*SprSize+2,  210,288,251);}
					}

				UI.RElem[SubIDend].FlipH=vrs.Plrs[vrs.OpenPlr].DeckMaster[vrs.Plrs[vrs.OpenPlr].Hand[i]].Hflip;
				SubIDend+=1;

				//border, always visible
				UI.RElem[SubIDend].SimpleAdd(w-2+(ctr*210),688,184,184,1,16,102,4+ctr*184,4,184,184);
				// When animating, the border is added transparent; RTcardanim then sets the
				// opacity of every element in the range.
				if (anim){UI.RElem[SubIDend].Opac=0;}//for card flip anims
				SubIDend+=1;
				// CardCoords is keyed by hand slot i, but its x uses the packed position ctr.
				CardCoords[i*2]=w+(ctr*210);CardCoords[i*2+1]=690;
				ctr+=1;
				}
			}

		vrs.BMD[102].DrawToTxtr();

		//card buttons
		for (i=BtnIDstart;i<BtnIDend;i++){UI.IElem[i].Active=false;}BtnIDend=BtnIDstart;
		// Deactivates any elements between the new end of the card range and the previous one,
		// then records the new end.
		for (i=SubIDend;i<SubBtnIDend;i++){UI.RElem[i].Active=false;}SubBtnIDend=SubIDend;
		ctr=0;//w is already there from gfx, ctr says how many valid cards i have
		// Buttons get MOid 10+i for hand slots 0 to 7, reusing w, and carry no glow element (GWid
		// -1).
		for (i=0;i<8;i++)
			{
			if (vrs.Plrs[vrs.OpenPlr].Hand[i]>=0)
				{
				UI.IElem[BtnIDend].SimpleAdd(w+(ctr*210),690,180,180,10+i,-1,0,0,0,0,0,1,-1,0,0,0,0);
				BtnIDend+=1;
				ctr+=1;
				}
			}
		}
	
	/**************************************************************************/
	public static void MOinits()
		{int i=0,varBtn=0;
		// MOid 1 is the new-hand button and MOid 2 is the play button; RTinputs compares these IDs
		// against vrs.MouseOver.
		UI.IElem[0].SimpleAdd( 42,936,264,58,1,MaxID,20, 914,308,102,UI.Sett_GlwOpac*0.5f,9, 3,320,84,154,51);MaxID+=1;//redraw the hand
		UI.IElem[1].SimpleAdd(1294,936,264,58,2,MaxID,1272,914,308,102,UI.Sett_GlwOpac*0.5f,9, 3,320,84,154,51);MaxID+=1;//play

		if (ShowBoosts)
		    {
			UI.IElem[2+varBtn].SimpleAdd(668,602,264,58,3,MaxID,646,580,308,102,UI.Sett_GlwOpac*0.5f,9, 3,320,84,154,51);MaxID+=1;//boosters
			varBtn+=1;
			// The three slot buttons use MOid 20 to 22 and have no glow (-1). MaxID is still
			// advanced for each of them.
			for (i=0;i<3;i++)
				{
				UI.IElem[2+varBtn].SimpleAdd(645+(i*110),492,90,90,20+i,-1,0,0,0,0,0,0, 0,0,0,0,0);
				MaxID+=1;varBtn+=1;
				}
		    }
		if (vrs.OpeningFlagBox)
            {
			// MOid 18 is placed at CardCoords[16..17] and MOid 30 at CardCoords[18..19].
			UI.IElem[2+varBtn].SimpleAdd(133,289,180,180,18,-1,0,0,0,0,0,0, -1,0,0,0,0);
			varBtn+=1;//null, tooltip
		    }
        if (vrs.OpeningMercBox)
            {
			UI.IElem[2+varBtn].SimpleAdd(1287,289,180,180,30,-1,0,0,0,0,0,0, -1,0,0,0,0);
			varBtn+=1;//null, tooltip
			UI.IElem[2+varBtn].SimpleAdd(1094,424,170,58,31,MaxID,1072,402,214,102,UI.Sett_GlwOpac*0.5f,12, 3,208,84,107,51);//choose
			varBtn+=1;MaxID+=1;
		    }

		//card buttons start after the fixed ones
		BtnIDstart=FixBtnCount;BtnIDend=FixBtnCount;
		// Glow elements start hidden; RTinputs shows at most one per frame.
		for (i=0;i<FixBtnCount;i++)
			{if (UI.IElem[i].GWid>=0){UI.RElem[UI.IElem[i].GWid].Render=false;}}
		}
	
	/**************************************************************************/
	public static void RTinputs()
		{
		int i;
		// While a popup is open, the fixed buttons keep mouse-over only for the card IDs (hand,
		// flagship, boosts, and the merc slot once chosen), so the action buttons cannot be used
		// under the popup.
		if (Pop.Active)//first icons
			{for (i=0;i<FixBtnCount;i++)
				{
				UI.IElem[i].HasMO=false;
				if (UI.IElem[i].MOid>=10&&UI.IElem[i].MOid<=17)
					{
					if (vrs.Plrs[vrs.OpenPlr].Hand[UI.IElem[i].MOid-10]>=0)
						{UI.IElem[i].HasMO=true;}
					}
				if (vrs.OpeningFlagBox & UI.IElem[i].MOid==18)//flagship card
					{UI.IElem[i].HasMO=true;}
				if (UI.IElem[i].MOid>=20 & UI.IElem[i].MOid<=22)//boost cards
					{UI.IElem[i].HasMO=true;}
				if (vrs.OpeningMercBox & UI.IElem[i].MOid==30 && vrs.OpenMercID>=0 )//merc slot, only if a merc is chosen
					{UI.IElem[i].HasMO=true;}
				}
			}
		else {
			for (i=0;i<FixBtnCount;i++){UI.IElem[i].HasMO=true;}
			}
		
		// A usable booster switches its slot to the card drawn at 104+i*100 on layer 15. Otherwise
		// the slot shows the empty frame at 4 on layer 6.
		if (ShowBoosts)
			{for (i=0;i<3;i++)
				{
				if (Plr.ActBsts[i]>=0)
					{
					if (Cini.GameMode==801)//can always use
						{UI.RElem[BoostSlots+i].Sx=104+(i*100);UI.RElem[BoostSlots+i].Layer=15;}
					else {if (Plr.Boosts[Plr.ActBsts[i]].Active)
						{UI.RElem[BoostSlots+i].Sx=104+(i*100);UI.RElem[BoostSlots+i].Layer=15;}
						else {UI.RElem[BoostSlots+i].Sx=4;UI.RElem[BoostSlots+i].Layer=6;}
						}
					}
				else{UI.RElem[BoostSlots+i].Sx=4;UI.RElem[BoostSlots+i].Layer=6;}
				}
			}
			
		// All glows are hidden first, and then only the first active, mouse-enabled button whose
		// MOid matches vrs.MouseOver gets its glow shown.
		for (i=0;i<BtnIDend;i++)//card background and rollovers
			{if (UI.IElem[i].GWid>=0){UI.RElem[UI.IElem[i].GWid].Render=false;}}
		for (i=0;i<BtnIDend;i++)
			{//X buttons and boosters included
			if (UI.IElem[i].Active&UI.IElem[i].HasMO)
				{
				if (vrs.MouseOver==UI.IElem[i].MOid&UI.IElem[i].GWid>=0)
					{UI.RElem[UI.IElem[i].GWid].Render=true;break;}
				}
			}

        if (vrs.OpeningMercBox)
            {
            // With a merc chosen, MercImage switches to a crop of the sprite at 1736,304, using
            // the same offsets as the flagship, and the border is shown. Otherwise it goes back to
            // the full placeholder tile at half opacity.
            if (vrs.OpenMercID>=0)
                {
                UI.RElem[MercBorder].Render=true;
                UI.RElem[MercImage].Opac=1;
                UI.RElem[MercImage].FlipH=MrcCrd.mercCard.Hflip;
                UI.RElem[MercImage].Rx=1288;UI.RElem[MercImage].Rw=178;
                if (vrs.OnAndroid)
                    {
                    if (vrs.HandNameTextSmall)
                        {
                        UI.RElem[MercImage].Ry=309;UI.RElem[MercImage].Rh=159;
                        UI.RElem[MercImage].Sx=1737;UI.RElem[MercImage].Sy=312;
                        UI.RElem[MercImage].Sw=144;UI.RElem[MercImage].Sh=129;
                        }
                    else {
                        UI.RElem[MercImage].Ry=313;UI.RElem[MercImage].Rh=155;
                        UI.RElem[MercImage].Sx=1737;UI.RElem[MercImage].Sy=314;
                        UI.RElem[MercImage].Sw=144;UI.RElem[MercImage].Sh=125;
                        }
                    }
                else {
                    if (vrs.HandNameTextSmall)
                        {
                        UI.RElem[MercImage].Ry=309;UI.RElem[MercImage].Rh=159;
                        UI.RElem[MercImage].Sx=1738;UI.RElem[MercImage].Sy=321;
                        UI.RElem[MercImage].Sw=288;UI.RElem[MercImage].Sh=257;
                        }
                    else {
                        UI.RElem[MercImage].Ry=313;UI.RElem[MercImage].Rh=155;
                        UI.RElem[MercImage].Sx=1738;UI.RElem[MercImage].Sy=324;
                        UI.RElem[MercImage].Sw=288;UI.RElem[MercImage].Sh=251;
                        }
                    }
                }
            else {
                UI.RElem[MercBorder].Render=false;
                UI.RElem[MercImage].Opac=0.5f;
                UI.RElem[MercImage].Rx=1288;UI.RElem[MercImage].Ry=290;
                UI.RElem[MercImage].Rw=178;UI.RElem[MercImage].Rh=178;
                if (vrs.OnAndroid)
                    {UI.RElem[MercImage].Sx=1013;UI.RElem[MercImage].Sy=305;
                    UI.RElem[MercImage].Sw=144;UI.RElem[MercImage].Sh=144;}
                else {UI.RElem[MercImage].Sx=1014;UI.RElem[MercImage].Sy=306;
                    UI.RElem[MercImage].Sw=288;UI.RElem[MercImage].Sh=288;}
                UI.RElem[MercImage].FlipH=false;
                }        
            }
		
		UI.RElem[DarkOverlay].Render=Pop.Active;
		}
	
	/**************************************************************************/
	public static void RTcardanim(boolean AnimComplete)
		{
		int i; float alpha=0;
		// OpenAnimTimer is boxed, hence floatValue. Below 200 alpha falls from 1 to 0, and above
		// 200 it rises from 0 and is clamped at 1 from 400. For example, 50 gives 0.75, 200 gives
		// 0 and 300 gives 0.5.
		if (vrs.OpenAnimTimer<200){alpha=(200-vrs.OpenAnimTimer.floatValue())/200;}//fade out, y=mx+q
		if (vrs.OpenAnimTimer>200){alpha=(vrs.OpenAnimTimer.floatValue()-200f)/200f;}//fade in
		if (alpha<0){alpha=0;}
		if (alpha>1){alpha=1;}
		if (AnimComplete){alpha=1;}
		// The same alpha goes to every image and border of the hand, so cards fade out and in
		// together.
		for (i=SubIDstart;i<SubIDend;i++){UI.RElem[i].Opac=alpha;}
		}
		
	/**************************************************************************/
	public static void RTrender (SpriteBatch batch)
		{
		int i,j,k;
		boolean found=false;
		int lCtr=0,eCtr,sCtr;
		// Only RElem 0 to 399 belong to the scene; the range from 400 is drawn below for the
		// dialog.
		int[] eles;//render elements with valid layers, up to 400
		int[] lays;//layers in render order
		int[] srcs;//textures to process

		float CurrOpac=1;
		if (batch.getColor().a!=1){batch.setColor(1,1,1,1);}
		
		//first sort layers then add elements and textures in order
		lays=new int[50];
		// The filler value 51 sorts after any real layer below 51, so after sorting the first lCtr
		// entries are the layers in use in ascending order.
		for (i=0;i<50;i++){lays[i]=51;}//no element can be beyond this

		// srcs keeps source buffers in first-seen order; its 113 slots bound the number of
		// distinct sources.
		sCtr=0;srcs=new int[113];
		for (i=0;i<113;i++){srcs[i]=-1;}//nulls, destroyed at each pass

		eCtr=0;eles=new int[400];
		for (i=0;i<400;i++){eles[i]=-1;}//nulls, added once per pass
		for (i=0;i<400;i++)
			{
			if (UI.RElem[i].Active & UI.RElem[i].Render)
				{
				eles[eCtr]=i;eCtr+=1;
				
				k=UI.RElem[i].Layer;found=false;
				for (j=0;j<lCtr;j++)
					{if (lays[j]==k){found=true;break;}}
				if (!found){lays[lCtr]=k;lCtr+=1;}//sequence of elements to process

				k=UI.RElem[i].Src;found=false;
				for (j=0;j<sCtr;j++)
					{if (srcs[j]==k){found=true;break;}}
				if (!found){srcs[sCtr]=k;sCtr+=1;}//sequence of texturs to process
				}
			}

		// Draw order is layer ascending, then source texture, then element index. Grouping by
		// texture within a layer keeps SpriteBatch texture switches to one per source per layer.
		Arrays.sort(lays);
		vrs.UI_EleCtr=eCtr;vrs.UI_LayCtr=lCtr;vrs.UI_SrcCtr=sCtr;
		int x=0,y=0,w=0,h=0,srcX=0,srcY=0,srcW=0,srcH=0;
		for (int l=0;l<lCtr;l++)
			{
			for (int s=0;s<sCtr;s++)
				{
				for (int e=0;e<eCtr;e++)
					{
					if (UI.RElem[eles[e]].Src==srcs[s] && UI.RElem[eles[e]].Layer==lays[l])
						{
						//y down/up conversion : 1000 is the maxh
						x=UI.RElem[eles[e]].Rx;
						// UI coordinates run top-down on a 1000-high screen, while the batch draws
						// bottom-up. For example, Ry 936 and Rh 58 give y 6.
						y=1000-UI.RElem[eles[e]].Ry-UI.RElem[eles[e]].Rh;
						w=UI.RElem[eles[e]].Rw;h=UI.RElem[eles[e]].Rh;

						srcX=UI.RElem[eles[e]].Sx;srcY=UI.RElem[eles[e]].Sy;
						srcW=UI.RElem[eles[e]].Sw;srcH=UI.RElem[eles[e]].Sh;
						// setColor is called only when the opacity changes between consecutive
						// elements.
						if (CurrOpac!=UI.RElem[eles[e]].Opac)
							{CurrOpac=UI.RElem[eles[e]].Opac;batch.setColor(1, 1, 1, CurrOpac);}

						// The short draw overload copies the source region at its own size, so it
						// is used only when no scaling or flipping is needed.
						if (w==srcW&&h==srcH&&!UI.RElem[eles[e]].FlipH&&!UI.RElem[eles[e]].FlipV)
							{batch.draw(vrs.BMD[srcs[s]].Txtr, x, y, srcX,srcY,w,h);}
						else
							{
							batch.draw(vrs.BMD[srcs[s]].Txtr
								,x,y,w,h
								,srcX,srcY,srcW,srcH
								,UI.RElem[eles[e]].FlipH,UI.RElem[eles[e]].FlipV);
							}							
						}
					}
				}
			}
		// Opacity is reset so that later drawing and the next frame start fully opaque.
		CurrOpac=1;batch.setColor(1,1,1,CurrOpac);

		//dialog box drawn over the scene
		if (vrs.DialogBox>0)
			{
			// The black overlay fades with DialogFade, and then the dialog elements 400 to
			// Dia.RelemID are drawn in index order.
			batch.setColor(1,1,1,vrs.DialogFade.floatValue());
			batch.draw(vrs.BlackOver,0,0,vrs.camW,vrs.camH);
			batch.setColor(1,1,1,1);
			
			CurrOpac=1;
			for (int e=400;e<Dia.RelemID;e++)
				{
				if (UI.RElem[e].Render)
					{
					//y down/up conversion : 1000 is the maxh
					x=UI.RElem[e].Rx;
					y=1000-UI.RElem[e].Ry-UI.RElem[e].Rh;
					w=UI.RElem[e].Rw;h=UI.RElem[e].Rh;
					srcX=UI.RElem[e].Sx;srcY=UI.RElem[e].Sy;
					srcW=UI.RElem[e].Sw;srcH=UI.RElem[e].Sh;
					
					if (CurrOpac!=UI.RElem[e].Opac)
						{CurrOpac=UI.RElem[e].Opac;batch.setColor(1, 1, 1, CurrOpac);}

					if (w==srcW&&h==srcH&&!UI.RElem[e].FlipH&&!UI.RElem[e].FlipV)
						{batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x, y, srcX,srcY,w,h);}
					else
						{
						batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr
							,x,y,w,h
							,srcX,srcY,srcW,srcH
							,UI.RElem[e].FlipH,UI.RElem[e].FlipV);
						}
					}
				}
			// Dia.DiaMos stores 10 ints per mouse-over entry. Entries 4 to 9 give the position and
			// source rectangle of the glow, which is drawn from buffer 6 at twice its pixel size
			// when vrs.MouseOver equals 900+i.
			for (i=0;i<Dia.DiaMoCtr;i++)
				{
				if (vrs.MouseOver==900+i)
					{
					batch.setColor(1,1,1,UI.Sett_GlwOpac*0.5f);
					batch.draw(vrs.BMD[6].Txtr
						,Dia.DiaMos[(i*10)+4],1000-Dia.DiaMos[(i*10)+5]-102
						,Dia.DiaMos[(i*10)+8]*2,Dia.DiaMos[(i*10)+9]*2
						,Dia.DiaMos[(i*10)+6],Dia.DiaMos[(i*10)+7],Dia.DiaMos[(i*10)+8],Dia.DiaMos[(i*10)+9]
						,false,false);//drawn size is x2, real pix size is halved
					}
				}
			batch.setColor(1,1,1,1);
			}
		// Popups are drawn last, over both the scene and any dialog.
		if (Pop.Active){UI.PopupRTrnd(batch);}

		}
	
	/**************************************************************************/
	public static void CleanUp()
	{
	// Frees the three screen buffers; ScreenInits creates them again with Initer before they are
	// used next.
	vrs.BMD[100].DisposeImgs();
	vrs.BMD[101].DisposeImgs();
	vrs.BMD[102].DisposeImgs();
	}
		
	}//class
