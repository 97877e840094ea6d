/*
 * Builds and draws the card detail popup. RndPop reads SrcType and SrcID to pick the card to show
 * and fills PpCard with its data. It also sets the popup position, the dimmed area, the four
 * targeter corners and which arrow, deck, info and labelled buttons apply. On a full render it
 * composes the whole popup into the pixmap of BMD[5] and pushes it to that texture. The button
 * geometry it leaves in BtnCtr and BtnCoords, already offset by PopX and PopY, is what other code
 * reads for hit testing. IniPre phases 1 to 4 and MainsPre prepare the icon tables, tinted badges,
 * race backdrops and button art in BMD[2], BMD[5] and BMD[11] that RndPop copies from, so they
 * must run before the first full render, and BtnPre redraws the button art whenever the UI colour
 * changes.
 */
package net.torlenix.hd3.rdr;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Blending;
import com.badlogic.gdx.graphics.Pixmap.Filter;

import net.torlenix.hd3.Cups;
import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.AbStr1;
import net.torlenix.hd3.dat.Card;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Setts;
import net.torlenix.hd3.dat.Stats;
import net.torlenix.hd3.dat.WIKI;
import net.torlenix.hd3.fnc.Cini;
import net.torlenix.hd3.fnc.CmbFnc;
import net.torlenix.hd3.fnc.FlgFnc;
import net.torlenix.hd3.fnc.MrcCrd;
import net.torlenix.hd3.fnc.TdrFnc;
import net.torlenix.hd3.vrs;

public class Pop
{
	/**
	 * Top-left of the popup on screen. RndPop sets them per source, adds 6 to PopY at the end, and
	 * shifts every button hit box by them.
	 */
	public static int PopX=0;			// values
	public static int PopY=0;
	public static boolean Active=false;									// "is on" flag
	/**
	 * Reallocated on every RndPop call, so both start false. A branch sets one when an earlier or
	 * later entry exists to step to.
	 */
	public static boolean[] Arrows=new boolean[2]; 						// "arrows" flag 0 = left, 1 = right
	/**
	 * Card id of the shown card. Branches that do not assign it leave the previous call's value in
	 * place.
	 */
	public static int CrdID=-1; 											// "card id" value
	/**
	 * RndPop sets this to -1 while it works and to CrdID when it finishes.
	 */
	public static int PrevID=-1; 											// "card id" value prev check
	public static int PrevRace=-1; 										// previous background race
	/**
	 * Picks which 36-value group of LocCoords the arrow, deck and info buttons read. RndPop sets
	 * it to 1 on every call.
	 */
	private static int BtnStyle=0;  										// button style
	public static boolean DarkActive=true; 								// "dark" flag
	/**
	 * The alpha comes from setting 7 times 0.10, so a setting of 6 gives 0.60. The two dialog
	 * sources replace it with vrs.DialogFade.
	 */
	public static float DarkAlpha=0.60f; 	    		 					// "dark" alpha
	public static int DarkX=0, DarkY=0, DarkW=0, DarkH=0; 	 			// "dark" values
	/**
	 * Set when a branch offers an action button such as DEPLOY, DISCARD, ACTIVATE or TARGET.
	 */
	public static boolean DefAction=false;								// "extra def button"
	public static boolean Targeter=true; 									// "targeter icon" flag
	/**
	 * Four corners as x,y pairs in the order top-left, top-right, bottom-left, bottom-right. Each
	 * sits 8 pixels outside the near edges of the source tile and 12 pixels in from its far edges.
	 */
	public static int[] TgtCoords=new int[8]; 							// targeter coords
	/**
	 * Holds up to six buttons of nine values each: two arrows, deck, info and two labelled
	 * buttons, which is the most RndPop adds.
	 */
	public static int BtnCtr=0, BtnCoords[]=new int[54];				// buttons and their coords
	/**
	 * Mouse-over ids stored as the first of a button's nine values. Labelled buttons use 10, 11
	 * and 12 instead.
	 */
	public static int MOarrowLeft=0, MOarrowRight=1, MOdeckBtn=2, MOinfoBtn=3;
	/**
	 * Sprite ids drawn in place of a cloaked ship or structure.
	 */
	public static final int CloakedShipID=588, CloakedStructID=589;
	/**
	 * Each record holds the mouse-over id, then the hit box x, y, width and height relative to the
	 * popup, then two x,y pairs inside the button art area BtnPre draws on BMD[5]. The styles
	 * differ only in the boxes of the deck and info buttons.
	 */
	private static int[] LocCoords=							// 9 values per button, 4 buttons per style
	{
		0, -52,  80,  48, 188, 920,   4, 920, 196, // style 0: left arrow
		1, 864,  80,  48, 188, 972,   4, 972, 196, // right arrow
		2,   2, 356, 118,  70, 676, 364, 798, 438, // deck button
		3, 740, 356, 118,  70, 798, 364, 798, 438, // info button
		0, -52,  80,  48, 188, 920,   4, 920, 196, // style 1: left arrow
		1, 864,  80,  48, 188, 972,   4, 972, 196, // right arrow
		2,   2, 356, 118,  58, 676, 364, 798, 438, // deck button
		3, 740, 356, 118,  58, 798, 364, 798, 438, // info button
		0, -52,  80,  48, 188, 920,   4, 920, 196, // style 2: left arrow
		1, 864,  80,  48, 188, 972,   4, 972, 196, // right arrow
		2,  20, 350,  82,  58, 676, 364, 798, 438, // deck button
		3, 758, 350,  82,  58, 798, 364, 798, 438  // info button
	};
	
	/**
	 * Card whose data the popup shows. Each branch loads it with CopyFromCard, and the cloaked
	 * case overwrites its display fields afterwards.
	 */
	public static Card PpCard = new Card();

	/**
	 * Owner picks the player whose auras are shown and is checked for legend markers. SrcType
	 * selects the RndPop branch, and SrcID means something different per type, such as a sorted
	 * list index, a hand slot or player*100+slot.
	 */
	public static int Owner = -1, SrcType = 0, SrcID = 0;										// popup knowledge
	public static int 	SrcEditDeck = 1, SrcEditStock = 2, SrcOpenHand = 3, SrcPlayerHand = 4, 	// icon srcs
			SrcPlayCard = 5, SrcScrapCard_DIA = 6, SrcOpenFlag = 7, SrcPlrHandFlag = 8, SrcEditFlag = 9, 
			SrcDeckCard_DIA = 10, SrcBoostScreen = 11, SrcBoostModify = 12, SrcBoostCreate = 13, SrcBoostOpening = 14,
			SrcPlayerAura = 15, SrcEnvAura = 16, SrcCombatBoost = 17, SrcMercScreen = 18, SrcMercModify = 19,
			SrcMercCreate = 20, SrcOpenMerc = 21, SrcGoverCard = 22, SrcGoverBoost = 23, SrcGoverMerc = 24,
			SrcAchieveReward = 25, SrcTraderReward = 26, SrcTraderPreview = 27, SrcTutorial = 28, SrcWiki = 29,
			SrcXprReward = 30, SrcXprOppInfo = 31;
	
	/**
	 * True only for the scrap and deck dialog sources.
	 */
	public static boolean DialogPopup=false;										// is a dialog popup

	/**
	 * Three tables, each holding nine records of x, y, width and height. Entries 0 to 35 are
	 * full-size race icon rectangles in BMD[2], 36 to 71 are the larger scaled copies and 72 to
	 * 107 the smaller ones. IniPre phase 1 fills all three.
	 */
	public static int[] Icns=new int[108]; 	// icon source values
	/**
	 * UI colour the button art was last drawn for. RndPop calls BtnPre when vrs.UIcol differs from
	 * it.
	 */
	public static int PopBtnColor=-1; 			// popup button color
	/**
	 * Sprite and hue of the portrait currently held in BMD[12], so the portrait is rebuilt only
	 * when either changes.
	 */
	private static int LastSpriteID=-1;		// last rendered sprite id
	private static int LastHueVal=-1;			// last rendered hue value
	public static boolean PortraitFlipH=false; 	// portrait horizontal mirror
	/**
	 * Side of one portrait cell: 146 on Android and 292 elsewhere. It is set each time the
	 * portrait is rebuilt.
	 */
	public static int PortraitSize=292;			// portrait size

	/**
	 * Lays out the popup for the current SrcType and SrcID and, when FullRnd is true, draws it as
	 * well. With FullRnd false only the state is set and Active ends false. The source branches
	 * are separate if tests run in order, so fields a branch does not set keep their earlier
	 * values.
	 */
	public static void RndPop(boolean FullRnd)
	{
		int i=0, j=0, k=0, extrabtn=0, MajR=0, MinR=0;
		String text="";
		int[] BtnMos=new int[2];
		String[] BtnTexts={"",""};
		boolean InfoBtn=false, DeckBtn=false, cloaked=false;

		// Reset at the start of every call, so only what the chosen branch sets applies.
		BtnStyle=1;
		Arrows=new boolean[2]; 	 // arrow flags
		DarkActive=true; 	                                   // dark flag
		DarkAlpha=Setts.SettVals[7]*0.10f; 										// dark alpha
		DefAction=false; 

		// Button art is redrawn only when the UI colour has changed since the last BtnPre.
		if (Pop.PopBtnColor!=vrs.UIcol){BtnPre();}
		
		if (SrcType==SrcEditDeck) 												// edit deck
		{
			// SrcID indexes the 69 sorted deck entries.
			CrdID=vrs.DeckSrt[SrcID].CardID;

			PopX=370; 	PopY=530; 	DarkX=0; 	DarkY=0; 	DarkW=1600; 	DarkH=515;
			// Left arrow if any active entry lies before this one, right arrow if any lies after.
			// At index 0 only the right side is scanned.
			if(SrcID>0)
			{
				i=SrcID-1;
				while (i>=0)
				{
					if (vrs.DeckSrt[i].Active){Arrows[0]=true;}
					i-=1;
				}
			}
			if(SrcID<68)
			{
				i=SrcID+1;
				while (i<69)
				{
					if (vrs.DeckSrt[i].Active){Arrows[1]=true;}
					i+=1;
				}
			}

			Targeter=true;
			TgtCoords[0]=vrs.DeckSrt[SrcID].RX-8; 	TgtCoords[1]=vrs.DeckSrt[SrcID].RY-8;
			TgtCoords[2]=vrs.DeckSrt[SrcID].RX+Edt.PanSz[0]-12; 	TgtCoords[3]=vrs.DeckSrt[SrcID].RY-8;
			TgtCoords[4]=vrs.DeckSrt[SrcID].RX-8; 	TgtCoords[5]=vrs.DeckSrt[SrcID].RY+Edt.PanSz[0]-12;
			TgtCoords[6]=vrs.DeckSrt[SrcID].RX+Edt.PanSz[0]-12; 	TgtCoords[7]=vrs.DeckSrt[SrcID].RY+Edt.PanSz[0]-12;

			InfoBtn=true;                                // info btn flag
			DeckBtn=true;                               // deck btn flag
			extrabtn=1;		                       // extra buttons
			BtnTexts[0]="REMOVE 1"; 	BtnMos[0]=10;

			// Sums the stacks of every active deck entry holding this card id. With two entries of
			// stacks 2 and 1, j is 3 and a second button reads "REMOVE 3".
			i=0;	while (i<69){if (vrs.DeckSrt[i].Active)
				{if (vrs.DeckSrt[i].CardID==CrdID){j+=vrs.DeckSrt[i].Stack;}} i+=1;}
			if(j>1){extrabtn+=1; 	BtnTexts[1]="REMOVE "+j; 	BtnMos[1]=11;}

			PpCard.CopyFromCard(vrs.CardData[CrdID]);
		}
		if(SrcType==SrcEditStock)				// edit stock
		{
			// SrcID indexes the sorted stock, of which vrs.SortCtr entries are in use.
			CrdID=vrs.StockSrt[SrcID].CardID;

			PopX=370; 	PopY=45; 	DarkX=0; 	DarkY=485; 	DarkW=1600; 	DarkH=515;
			if(SrcID>0)
			{
				i=SrcID-1;
				while(i>=0)
				{
					if (vrs.StockSrt[i].Active){Arrows[0]=true;} i-=1;
				}
			}
			if(SrcID<vrs.SortCtr-1)
			{
				i=SrcID+1;
				while(i<vrs.SortCtr)
				{
					if (vrs.StockSrt[i].Active){Arrows[1]=true;} i+=1;
				}
			}

			Targeter=true;
			TgtCoords[0]=vrs.StockSrt[SrcID].RX-8; 	TgtCoords[1]=vrs.StockSrt[SrcID].RY-8;
			TgtCoords[2]=vrs.StockSrt[SrcID].RX+Edt.PanSz[1]-12; 	TgtCoords[3]=vrs.StockSrt[SrcID].RY-8;
			TgtCoords[4]=vrs.StockSrt[SrcID].RX-8; 	TgtCoords[5]=vrs.StockSrt[SrcID].RY+Edt.PanSz[1]-12;
			TgtCoords[6]=vrs.StockSrt[SrcID].RX+Edt.PanSz[1]-12; 	TgtCoords[7]=vrs.StockSrt[SrcID].RY+Edt.PanSz[1]-12;

			InfoBtn=true; DeckBtn=true;

			// j gathers how many copies of this card the deck holds, and k counts the deck's
			// active entries whatever card they hold.
			j=0; 	k=0;
			for (i=0;i<69;i+=1){if (vrs.DeckSrt[i].Active)
				{if (vrs.DeckSrt[i].CardID==CrdID){j+=vrs.DeckSrt[i].Stack;} k+=1;}}

			// Offers at most four copies in total, keeps the deck at no more than 60 active
			// entries, and never offers more than the stock holds. Example: one copy in the deck
			// and 58 entries gives j 3, then 2 from the 60 cap, then 1 if the stock stack is 1, so
			// only "ADD 1" appears.
			j=4-j;
			while (k+j>60){j-=1;}
			if (j>0)
			{
				k=0;
				for (i=0;i<vrs.SortCtr;i+=1)
				{if (vrs.StockSrt[i].Active)
					{if (vrs.StockSrt[i].CardID==CrdID){k+=vrs.StockSrt[i].Stack;}}}
				if (k<j){j=k;}
				if(j>0)
				{
					extrabtn+=1;		BtnTexts[0]="ADD 1";		BtnMos[0]=10;
					if (j>1){extrabtn+=1;		BtnTexts[1]="ADD "+j;		BtnMos[1]=11;}
				}
			}

			PpCard.CopyFromCard(vrs.CardData[CrdID]);
		}
		// Open hand cards come from the open player's hand slot, while the flag variant reads
		// DeckMaster slot 73.
		if(SrcType==SrcOpenHand || SrcType==SrcOpenFlag)		// open hand
		{
			if(SrcType==SrcOpenHand) {
				CrdID=vrs.Plrs[vrs.OpenPlr].DeckMaster[vrs.Plrs[vrs.OpenPlr].Hand[SrcID]].CardID;}
			if(SrcType==SrcOpenFlag) {CrdID=vrs.Plrs[vrs.OpenPlr].DeckMaster[73].CardID;}

			PopX=370; 	PopY=60; 	DarkX=0; 	DarkY=0; 	DarkW=1600; 	DarkH=1000;
			if (SrcType==SrcOpenHand)
			{
				// An arrow shows only when the neighbouring hand slot holds a non-negative index.
				// Slots run 0 to 7.
				if(SrcID>0){if (vrs.Plrs[vrs.OpenPlr].Hand[SrcID-1]>=0){Arrows[0]=true;}}
				if(SrcID<7){if(vrs.Plrs[vrs.OpenPlr].Hand[SrcID+1]>=0){Arrows[1]=true;}}
			}

			Targeter=true;
			// Opn.CardCoords stores an x,y pair per slot, and the 180 pixel tile gets the usual
			// corner insets.
			i=SrcID;
			TgtCoords[0]=Opn.CardCoords[i*2]-8; 	TgtCoords[1]=Opn.CardCoords[i*2+1]-8;
			TgtCoords[2]=Opn.CardCoords[i*2]+180-12; 	TgtCoords[3]=Opn.CardCoords[i*2+1]-8;
			TgtCoords[4]=Opn.CardCoords[i*2]-8; 	TgtCoords[5]=Opn.CardCoords[i*2+1]+180-12;
			TgtCoords[6]=Opn.CardCoords[i*2]+180-12; 	TgtCoords[7]=Opn.CardCoords[i*2+1]+180-12;

			InfoBtn=false;				   // info btn flag
			DeckBtn=false;				  // deck btn flag
			DarkActive=false;                  // no dark

			if(SrcType==SrcOpenHand)
				PpCard.CopyFromCard(vrs.Plrs[vrs.OpenPlr].DeckMaster[vrs.Plrs[vrs.OpenPlr].Hand[SrcID]]);
			if(SrcType==SrcOpenFlag)
				PpCard.CopyFromCard(vrs.Plrs[vrs.OpenPlr].DeckMaster[73]);

		}
		if(SrcType==SrcOpenMerc) 				// open playhand merc
		{
			PopX=370; 	PopY=60; 	DarkX=0; 	DarkY=0; 	DarkW=1600; 	DarkH=1000;

			Targeter=true;
			// The merc tile uses slot 9 of Opn.CardCoords.
			i=9;
			TgtCoords[0]=Opn.CardCoords[i*2]-8; 	TgtCoords[1]=Opn.CardCoords[i*2+1]-8;
			TgtCoords[2]=Opn.CardCoords[i*2]+180-12; 	TgtCoords[3]=Opn.CardCoords[i*2+1]-8;
			TgtCoords[4]=Opn.CardCoords[i*2]-8; 	TgtCoords[5]=Opn.CardCoords[i*2+1]+180-12;
			TgtCoords[6]=Opn.CardCoords[i*2]+180-12; 	TgtCoords[7]=Opn.CardCoords[i*2+1]+180-12;

			InfoBtn=false;				   // info btn flag
			DeckBtn=false;				  // deck btn flag
			extrabtn=1;		                       	// extra buttons
			BtnTexts[0]="DESELECT"; 	BtnMos[0]=10;
			DarkActive=false;                  // no dark

			PpCard.CopyFromCard(MrcCrd.mercCard);
		}
		if(SrcType==SrcPlayerHand || SrcType==SrcPlrHandFlag) 					// player hand card
		{
			if(SrcType==SrcPlayerHand) {
				CrdID=vrs.Plrs[0].DeckMaster[vrs.Plrs[0].Hand[SrcID]].CardID;}

			// The player's own flag popup uses card id 4095.
			if(SrcType==SrcPlrHandFlag){CrdID=4095;}

			PopX=370; 	PopY=28; 	DarkX=300; 	DarkY=536; 	DarkW=1000; 	DarkH=464;
			DarkActive=false;
			if(SrcType==SrcPlayerHand)
			{
				if (SrcID>0){if (vrs.Plrs[0].Hand[SrcID-1]>=0){Arrows[0]=true;}}
				if (SrcID<7){if (vrs.Plrs[0].Hand[SrcID+1]>=0){Arrows[1]=true;}}
			}
			// With a flagship active, the first hand card gets a left arrow and the flag gets a
			// right arrow when the hand is not empty, linking the two.
			if (Cini.FlagshipActive)
			{
				if (SrcType==SrcPlayerHand && SrcID==0){Arrows[0]=true;} // arw left card
				if (SrcType==SrcPlrHandFlag && vrs.Plrs[0].HandCtr()>0){Arrows[1]=true;} // arw right card
			}

			Targeter=true;
			// The hand card's x comes from Cups.HcrdCurr, while the y corners are fixed at 836 and
			// 982.
			TgtCoords[0]=Cups.HcrdCurr[SrcID]-8; 	TgtCoords[1]=836;
			TgtCoords[2]=Cups.HcrdCurr[SrcID]+150-12; 	TgtCoords[3]=836;
			TgtCoords[4]=Cups.HcrdCurr[SrcID]-8; 	TgtCoords[5]=982;
			TgtCoords[6]=Cups.HcrdCurr[SrcID]+150-12; 	TgtCoords[7]=982;

			InfoBtn=true; DeckBtn=false;	     // deck btn flag

			if(SrcType==SrcPlayerHand)
				PpCard.CopyFromCard(vrs.Plrs[0].DeckMaster[vrs.Plrs[0].Hand[SrcID]]);
			if(SrcType==SrcPlrHandFlag)
				PpCard.CopyFromCard(vrs.Plrs[0].DeckMaster[73]);
			if (Cups.PlrInput)
			{
				// Deploy is offered in combat phase 3 when no targeting is underway and the slot
				// is marked playable. The label follows card type 1, 2 or 3.
				if(vrs.ComPhase==3 && Cups.TargetMode<0 && vrs.Plrs[0].CanPlayHand[SrcID])    // deploy card
				{
					extrabtn=1;		DefAction=true;		// deploy
					if(PpCard.CrdType==1){BtnTexts[0]="LAUNCH";}
					if(PpCard.CrdType==2){BtnTexts[0]="DEPLOY";}
					if(PpCard.CrdType==3){BtnTexts[0]="PLAY";}
					BtnMos[0]=10;
				}
				else if(vrs.ComPhase==4 && SrcType==SrcPlayerHand)    // discard card
				{
					// Phase 4 offers DISCARD for hand cards only, not the flag.
					extrabtn=1; 	DefAction=true;
					BtnTexts[0]="DISCARD";		BtnMos[0]=10;
				}
			}
		}
		if(SrcType==SrcPlayCard)				  // cards in play
		{
			int plr;
			int locID;
			int slot;
			// SrcID is player*100+slot, with slots 0 to 4 for structures and 5 upward for ships.
			// For example, 107 gives player 1 and Ships[2].
			plr=(int) Math.floor(SrcID/100f); 	slot=SrcID%100;

			if(slot<5){locID=vrs.Plrs[plr].Structs[slot];}
			else{locID=vrs.Plrs[plr].Ships[slot-5];}

			CrdID=vrs.Plrs[plr].DeckMaster[locID].CardID;

			PopX=370;
			// A card of the top player puts the popup lower on screen, and any other card puts it
			// at the top.
			if (plr==vrs.TopPlr)
			{
				PopY=402; 	DarkY=160;
			}
			else {PopY=28; 	DarkY=536;}
			DarkX=300; 		DarkW=1000; 		DarkH=466;
			DarkActive=false;

			// Ability 17 on a card of another team makes it display as cloaked.
			if (vrs.Plrs[plr].DeckMaster[locID].HasAbilID(17)>=0)
			{
				if (vrs.Plrs[plr].Team!=vrs.Plrs[0].Team)		// cloaked!
				{cloaked=true;}
			}

			if(slot<5)
			{
				if(slot>0)
				{
					i=0;
					while (i<slot)
					{
						if (vrs.Plrs[plr].Structs[i]>=0) {Arrows[0]=true;}
						i+=1;
					}
				}
				if(slot<4)
				{
					i=slot+1;
					while (i<5)
					{
						if (vrs.Plrs[plr].Structs[i]>=0) {Arrows[1]=true;}
						i+=1;
					}
				}
			}
			else							  // ships
			{
				if(slot-5>0)
				{
					i=0;
					while (i<slot-5)
					{
						if (vrs.Plrs[plr].Ships[i]>=0) {Arrows[0]=true;}
						i+=1;
					}
				}
				// Ship indices run 0 to 6, so the right scan starts one past the current ship
				// index, at slot-4.
				if(slot-5<6)
				{
					i=slot-4;
					while (i<7)
					{
						if (vrs.Plrs[plr].Ships[i]>=0){Arrows[1]=true;}
						i+=1;
					}
				}
			}

			Targeter=true;

			// Structures start at x 448 and ships at x 302, stepping 146 pixels per slot. The y
			// rows depend on whether the owner is the top player.
			if(slot<5)
			{
				TgtCoords[0]=448+(slot*146)-8; 	TgtCoords[2]=448+(slot*146)+120-12;
				if(plr==vrs.TopPlr){TgtCoords[1]=30; 	TgtCoords[5]=146;}
				else{TgtCoords[1]=672; 	TgtCoords[5]=788;}
			}
			else
			{
				TgtCoords[0]=302+((slot-5)*146)-8; 		TgtCoords[2]=302+((slot-5)*146)+120-12;
				if(plr==vrs.TopPlr){TgtCoords[1]=228;	TgtCoords[5]=344;}
				else{TgtCoords[1]=474;	TgtCoords[5]=590;}
			}

			// Only two x and two y values differ, so the remaining corners are copied from them.
			TgtCoords[4]=TgtCoords[0]; 		TgtCoords[6]=TgtCoords[2]; 	TgtCoords[3]=TgtCoords[1]; 	TgtCoords[7]=TgtCoords[5];

			InfoBtn=true;                                // info btn flag
			DeckBtn=false;                               // deck btn flag

			PpCard.CopyFromCard(vrs.Plrs[plr].DeckMaster[locID]);	// copy calculated card data
			// Replaces race, hue, sprite, name, stats and ability string with placeholders. The
			// numbers pass through Msc.RndEncr because the drawing code reads them back with
			// Msc.RndDecr, and ProcAbilString is then run on the new string.
			if (cloaked)
			{
				PpCard.MajRace=9;
				PpCard.MinRace=0;
				PpCard.Hue=0;
				PpCard.Hflip=false;
				PpCard.AbilStr=Msc.RndEncr(0)+""+Msc.RndEncr(17)+""+Msc.RndEncr(0)+""+Msc.RndEncr(0);
				if (PpCard.CrdType==1){PpCard.Sprite=CloakedShipID;		PpCard.Name="Cloaked Ship";}
				else {PpCard.Sprite=CloakedStructID;		PpCard.Name="Cloaked Structure";}
				PpCard.CurrAtt=Msc.RndEncr(0);
				PpCard.CurrDef=Msc.RndEncr(0);
				PpCard.MaxDef=Msc.RndEncr(0);
				PpCard.Eng1Cost=Msc.RndEncr(0);
				PpCard.Eng2Cost=Msc.RndEncr(0);
				PpCard.Rarity=0;
				PpCard.ProcAbilString();
			}

			if (Cups.PlrInput)			   	// targeting
			{
				// Outside targeting, only player 0's own activatable cards get ACTIVATE. During
				// targeting, when player 0 is active, any valid target gets TARGET, or RECYCLE in
				// target mode 1.
				if(Cups.TargetMode<0)                  // cards in play only
				{
					if(plr==0 && vrs.Plrs[plr].CanActivate[slot]) // activate
					{
						extrabtn=1;		DefAction=true;
						{BtnTexts[0]="ACTIVATE";}			BtnMos[0]=10;
					}
				}
				else
				{
					if (vrs.ActPlr==0
							&& Cups.ValidTargets[plr*100+slot]) 	 // target
					{
						extrabtn=1;		DefAction=true;
						if (Cups.TargetMode==1){BtnTexts[0]="RECYCLE";}
						else{BtnTexts[0]="TARGET";}			BtnMos[0]=10;
					}
				}
			}
		}
		if(SrcType==SrcScrapCard_DIA || SrcType==SrcDeckCard_DIA)     // dialog scrap
		{
			// SrcID is player*100+slot into that player's scrap or deck list.
			int plr=(int)Math.floor(SrcID/100.0);
			int slot=SrcID%100;
			int cid=0;
			if (SrcType==SrcScrapCard_DIA)
			{cid=vrs.Plrs[plr].Scrap[slot];}
			if (SrcType==SrcDeckCard_DIA)
			{cid=vrs.Plrs[plr].Deck[slot];}

			CrdID=vrs.Plrs[plr].DeckMaster[cid].CardID;

			PopX=370;
			PopY=326; 	DarkY=0; 	DarkX=0; 	DarkW=1600; 	DarkH=1000;

			if (SrcType==SrcScrapCard_DIA)
			{
				// Scrap arrows only check that the slot is not the first or the last of ScrapCtr
				// entries.
				if(slot>0){Arrows[0]=true;}
				if(slot<vrs.Plrs[plr].ScrapCtr()-1){Arrows[1]=true;}
			}

			Targeter=false; 	InfoBtn=true; 	DeckBtn=false;

			PpCard.CopyFromCard(vrs.Plrs[plr].DeckMaster[cid]);
		}

		if(SrcType==SrcEditFlag) 	// edit flagship
		{
			PopX=370;
			PopY=22;

			DarkActive=false;
			Targeter=false; 	InfoBtn=false; 		DeckBtn=false;
			Arrows[0]=false; 	 Arrows[1]=false;

			PpCard.CopyFromCard(FlgFnc.FlagCard);
		}
		if(SrcType==SrcPlayerAura || SrcType==SrcCombatBoost)
		{
			// Index 0 is the 90 pixel main aura tile and 1 to 6 are 60 pixel tiles. The bottom
			// player's positions are stored 7 entries later, so GAslot 3 for the bottom player
			// uses index 10, at 143,547.
			int GAslot=SrcID;
			PopX=370;
			if(Owner==vrs.TopPlr){PopY=402; 	DarkY=160;}
			else{PopY=28; 	DarkY=536;}

			DarkX=300; 	DarkW=1000; 	DarkH=466;
			DarkActive=false;

			int[] xx=new int[14];
			int[] yy=new int[14];

			xx[0]=317; 		xx[1]=73; 		xx[2]=73; 		xx[3]=143;		xx[4]=143;		xx[5]=73; 		xx[6]=143;
			yy[0]=53; 		yy[1]=301; 		yy[2]=231; 		yy[3]=231;		yy[4]=301;		yy[5]=161; 		yy[6]=161;

			xx[0+7]=317; 		xx[1+7]=73; 	xx[2+7]=73; 	xx[3+7]=143;	xx[4+7]=143;	xx[5+7]=73;	xx[6+7]=143;
			yy[0+7]=695; 		yy[1+7]=477; 	yy[2+7]=547; 	yy[3+7]=547;	yy[4+7]=477;	yy[5+7]=407;	yy[6+7]=407;

			int siz=60;
			int plrslot=GAslot;
			if(Owner==vrs.BtmPlr){plrslot=plrslot+7;}
			if(plrslot==0 || plrslot==7){siz=90;}

			Targeter=true;
			TgtCoords[0]=xx[plrslot]-8; 	TgtCoords[2]=xx[plrslot]+siz-12;
			TgtCoords[1]=yy[plrslot]-8; 	TgtCoords[5]=yy[plrslot]+siz-12;
			TgtCoords[4]=TgtCoords[0]; 	TgtCoords[6]=TgtCoords[2];
			TgtCoords[3]=TgtCoords[1]; 	TgtCoords[7]=TgtCoords[5];

			InfoBtn=true; DeckBtn=false;

			PpCard.CopyFromCard(vrs.Plrs[Owner].GlobAuras[GAslot]);
		}

		if(SrcType==SrcEnvAura) 		// environment aura
		{
			PopX=370;
			PopY=28; 	DarkY=536; 	DarkX=300; 	DarkW=1000; 	DarkH=466;

			Targeter=true;
			// Environment auras sit in a row 70 pixels apart starting at x 22, as 56 pixel tiles.
			TgtCoords[0]=22+SrcID*70; 	TgtCoords[1]=22;
			TgtCoords[2]=22+SrcID*70+56; 	TgtCoords[5]=22+56;
			TgtCoords[4]=TgtCoords[0]; 	TgtCoords[6]=TgtCoords[2];
			TgtCoords[3]=TgtCoords[1]; 	TgtCoords[7]=TgtCoords[5];

			InfoBtn=true; 	DeckBtn=false;

			PpCard.CopyFromCard(Cups.EnvAuraCard[SrcID]);
		}

		if(SrcType==SrcBoostScreen || SrcType==SrcBoostCreate || SrcType==SrcBoostModify)			// boost screen
		{
			// SrcID below 100 selects boost list entry Bslt, leaving Sslt at -1. From 100 upward
			// Sslt is the active boost slot, so 201 gives Sslt 1.
			int Bslt=SrcID%100;
			int Sslt=(int)Math.floor(SrcID*0.01)-1;

			DarkActive=false;

			// Active-slot tiles put the popup lower, and list tiles put it at the top.
			if (SrcType==SrcBoostScreen) {if (Sslt>=0) {PopX=370;PopY=432;} else {PopX=370; PopY=9;}}
			if (SrcType==SrcBoostCreate) {PopX=370;PopY=432;}
			if (SrcType==SrcBoostModify) {PopX=370; PopY=9;}

			if (SrcType==SrcBoostScreen)
			{
				Targeter=true;
				if(Sslt>=0)
				{
					TgtCoords[0]=120+Sslt*220; 	TgtCoords[1]=90;
					TgtCoords[2]=260+Sslt*220; 		TgtCoords[5]=90+140;
				}
				else
				{
					// The list is a grid of seven columns, 200 pixels apart, with rows 160 apart.
					// Bslt 9 is column 2 of row 1.
					TgtCoords[0]=120+(Bslt%7)*200; 	TgtCoords[1]=433+((int)Math.floor(Bslt/7.0))*160-8;
					TgtCoords[2]=260+(Bslt%7)*200; 		TgtCoords[5]=433+((int)Math.floor(Bslt/7.0))*160+144-12;
				}
				TgtCoords[4]=TgtCoords[0]; 	TgtCoords[6]=TgtCoords[2];
				TgtCoords[3]=TgtCoords[1]; 	TgtCoords[7]=TgtCoords[5];
			}
			else {Targeter=false;}

			if(SrcType==SrcBoostScreen)
			{
				if (Sslt>=0)
				{
					if(Sslt>0)
					{
						i=0;
						while (i<Sslt)
						{
							// Plr.ActBsts has three slots, and a negative value marks a slot as
							// empty.
							if (Plr.ActBsts[i]>=0){Arrows[0]=true;}
							i+=1;
						}
					}
					if(Sslt<2)
					{
						i=Sslt+1;
						while (i<3)
						{
							if (Plr.ActBsts[i]>=0){Arrows[1]=true;}
							i+=1;
						}
					}

					extrabtn=1;
					BtnTexts[0]="REMOVE";			BtnMos[0]=10;
				}
				else
				{
					if(Bslt>0)
					{
						i=0;
						while (i<Bslt)
						{
							if (Plr.Boosts[i].Active){Arrows[0]=true;}
							i+=1;
						}
					}
					// The boost list holds 21 entries.
					if(Bslt<20)
					{
						i=Bslt+1;
						while (i<21)
						{
							if (Plr.Boosts[i].Active){Arrows[1]=true;}
							i+=1;
						}
					}

					// A boost not in any active slot can be selected while a slot is free, and
					// otherwise only modified. A boost already in a slot can be removed.
					if (Plr.ActBsts[0]!=Bslt &&
							Plr.ActBsts[1]!=Bslt &&
							Plr.ActBsts[2]!=Bslt)
					{
						if (Plr.ActBsts[0]>=0 && Plr.ActBsts[1]>=0 && Plr.ActBsts[2]>=0)
						{
							extrabtn=1;
							BtnTexts[0]="MODIFY";			BtnMos[0]=12;
						}
						else
						{
							extrabtn=2;
							BtnTexts[0]="SELECT";			BtnMos[0]=11;
							BtnTexts[1]="MODIFY";			BtnMos[1]=12;
						}
					}
					else
					{
						extrabtn=1;
						BtnTexts[0]="REMOVE";			BtnMos[0]=10;
					}
				}
			}

			// With Sslt at 0 or above, the boost held in that active slot is shown.
			if(Sslt>=0)
				PpCard.CopyFromCard(Plr.Boosts[Plr.ActBsts[Sslt]].CrdObj);
			else
				PpCard.CopyFromCard(Plr.Boosts[Bslt].CrdObj);
		}
		if(SrcType==SrcBoostOpening)    // boost opening
		{
			int BstID;
			// Game mode 801 shows gate boosts with no arrows and no buttons.
			if (Cini.GameMode==801)
			{
				BstID=SrcID;
				PopX=370;
				PopY=60; 	DarkX=0; 	DarkY=0;

				DarkActive=false;
				Targeter=true;
				TgtCoords[0]=637+SrcID*110; 	TgtCoords[1]=57+427;
				TgtCoords[2]=723+SrcID*110; 	TgtCoords[5]=57+513;
				TgtCoords[4]=TgtCoords[0]; 		TgtCoords[6]=TgtCoords[2];
				TgtCoords[3]=TgtCoords[1]; 		TgtCoords[7]=TgtCoords[5];

				PpCard.CopyFromCard(Xpr.GateBoostObjs[BstID].CrdObj);
			}
			else
			{
				BstID=Plr.ActBsts[SrcID];
				PopX=370;
				PopY=60; 	DarkX=0; 	DarkY=0;

				DarkActive=false;
				Targeter=true;
				TgtCoords[0]=637+SrcID*110; 	TgtCoords[1]=57+427;
				TgtCoords[2]=723+SrcID*110; 	TgtCoords[5]=57+513;
				TgtCoords[4]=TgtCoords[0]; 		TgtCoords[6]=TgtCoords[2];
				TgtCoords[3]=TgtCoords[1]; 		TgtCoords[7]=TgtCoords[5];

				if(SrcID>0)
				{
					i=0;
					while (i<SrcID)
					{
						if (Plr.ActBsts[i]>=0)
							if (Plr.Boosts[Plr.ActBsts[i]].Active){Arrows[0]=true;}
						i+=1;
					}
				}
				if(SrcID<2)
				{
					i=SrcID+1;
					while (i<3)
					{
						if (Plr.ActBsts[i]>=0)
							if (Plr.Boosts[Plr.ActBsts[i]].Active){Arrows[1]=true;}
						i+=1;
					}
				}

				extrabtn=1;
				BtnTexts[0]="REMOVE";		BtnMos[0]=10;

				PpCard.CopyFromCard(Plr.Boosts[BstID].CrdObj);
			}
		}

		if(SrcType==SrcMercScreen || SrcType==SrcMercModify || SrcType==SrcMercCreate)			// merc screen
		{
			DarkActive=false;

			// Merc entries below 14 put the popup lower, and the others put it at the top.
			if (SrcType==SrcMercScreen) {if (SrcID<14) {PopX=370;PopY=432;} else {PopX=370; PopY=9;}}
			if (SrcType==SrcMercCreate) {PopX=370;PopY=432;}
			if (SrcType==SrcMercModify) {PopX=370; PopY=9;}

			if (SrcType==SrcMercScreen)
			{
				Targeter=true;
				// The merc screen is a grid of seven columns, 200 pixels apart, with rows 180
				// apart.
				TgtCoords[0]=120+(SrcID%7)*200; 	TgtCoords[1]=36+((int)Math.floor(SrcID/7.0))*180-8;
				TgtCoords[2]=260+(SrcID%7)*200; 	TgtCoords[5]=36+((int)Math.floor(SrcID/7.0))*180+144-12;
				TgtCoords[4]=TgtCoords[0]; 		TgtCoords[6]=TgtCoords[2];
				TgtCoords[3]=TgtCoords[1]; 		TgtCoords[7]=TgtCoords[5];
			}
			else{Targeter=false;}

			if(SrcType==SrcMercScreen)
			{
				extrabtn=2;

				// Button 0 switches between DESELECT and SELECT by comparing this entry with
				// Mrc.SelectedMerc.
				if (Mrc.SelectedMerc==SrcID) {BtnTexts[0]="DESELECT";	BtnMos[0]=10;}
				else {BtnTexts[0]="SELECT";	BtnMos[0]=11;}

				BtnTexts[1]="MODIFY";			BtnMos[1]=12;

				if (SrcID>0)
				{
					i=0;
					while (i<SrcID)
					{
						// An entry counts when its decoded id is above zero. The scans cover 35
						// entries.
						if (Msc.RndDecr(Mrc.MercIDs[i])>0){Arrows[0]=true;}
						i+=1;
					}
				}
				if (SrcID<34)
				{
					i=SrcID+1;
					while (i<35)
					{
						if (Msc.RndDecr(Mrc.MercIDs[i])>0){Arrows[1]=true;}
						i+=1;
					}
				}
			}

			PpCard.CopyFromCard(MrcCrd.mercCard);
		}

		if (SrcType==SrcGoverCard)        // governor card popup
		{
			PopX=370;
			PopY=28;

			DarkActive=false;
			Targeter=false; 	InfoBtn=false; 		DeckBtn=false;

			PpCard.CopyFromCard(Gvr.GoverCard);
		}

		if (SrcType==SrcGoverBoost)       // governor boost popup
		{
			PopX=370;
			PopY=28;

			DarkActive=false;

			DarkActive=false;
			Targeter=false; 	InfoBtn=false; 		DeckBtn=false;

			PpCard.CopyFromCard(Plr.Boosts[SrcID].CrdObj);
		}

		if (SrcType==SrcGoverMerc)        // governor merc popup
		{
			PopX=370;
			PopY=28;

			DarkActive=false;

			DarkActive=false;
			Targeter=false; 	InfoBtn=false; 		DeckBtn=false;

			PpCard.CopyFromCard(MrcCrd.mercCard);
		}

		if (SrcType==SrcAchieveReward || SrcType==SrcTraderReward || SrcType==SrcTraderPreview)
		{
			PopX=370;
			if (SrcType==SrcAchieveReward) {PopY=240;}
			if (SrcType==SrcTraderReward || SrcType==SrcTraderPreview) {PopY=18;}

			DarkX=0; 	DarkY=0; 	DarkW=1600; 	DarkH=1000;
			DarkActive=true;

			Targeter=false; 	InfoBtn=false; 		DeckBtn=false;

			// The trader preview has no CLOSE button.
			if (SrcType!=SrcTraderPreview)
			{extrabtn=1;
				BtnTexts[0]="CLOSE";			BtnMos[0]=10;}

			if (SrcType==SrcAchieveReward) // achievement reward
			{
				if (Stats.RewardType==0) // cards
					PpCard.CopyFromCard(vrs.CardData[Msc.RndDecr(Stats.RewardData)]);
				if (Stats.RewardType==1) // boosts
					PpCard.CopyFromCard(Plr.Boosts[Msc.RndDecr(Stats.RewardData)].CrdObj);
				if (Stats.RewardType==2) // mercs
				{
					// Merc rewards are three two-character fields of RewardData, each decoded on
					// its own. The trader version decodes with Msc.FixDecr instead of RndDecr.
					MrcCrd.MercDataToCard(Msc.RndDecr(Stats.RewardData.substring(0, 2)),
							Msc.RndDecr(Stats.RewardData.substring(2, 4)),
							Msc.RndDecr(Stats.RewardData.substring(4, 6)));
					PpCard.CopyFromCard(MrcCrd.mercCard);
				}
			}

			if (SrcType==SrcTraderReward || SrcType==SrcTraderPreview)
			{
				if (TdrFnc.RewardType==0) // cards
					PpCard.CopyFromCard(vrs.CardData[Msc.RndDecr(TdrFnc.RewardData)]);
				if (TdrFnc.RewardType==1) // boosts
					PpCard.CopyFromCard(Tdr.TdrBoost.CrdObj);
				if (TdrFnc.RewardType==2) // mercs
				{
					MrcCrd.MercDataToCard(Msc.FixDecr(TdrFnc.RewardData.substring(0, 2)),
							Msc.FixDecr(TdrFnc.RewardData.substring(2, 4)),
							Msc.FixDecr(TdrFnc.RewardData.substring(4, 6)));
					PpCard.CopyFromCard(MrcCrd.mercCard);
				}
			}
		}

		if(SrcType==SrcTutorial) // tutorial popup
		{
			PopX=682;
			PopY=220;

			DarkActive=false;
			Arrows[0]=false; 	 Arrows[1]=false;
			Targeter=false; 	InfoBtn=false; 		DeckBtn=false;

			PpCard.CopyFromCard(Ttl.TtlCards[SrcID]);
		}
		if(SrcType==SrcWiki) 	                // wiki popup
		{
			PopX=370;
			PopY=28;

			DarkActive=false;
			Targeter=false; 	InfoBtn=false; 		DeckBtn=false;

			PpCard.CopyFromCard(WIKI.LocCard);
		}
		if(SrcType==SrcXprReward)		    // xpr reward
		{
			CrdID=Xpr.RewardIDs[SrcID];

			PopX=370;
			PopY=326; 	DarkX=0; 	DarkY=0; 	DarkW=1600; 	DarkH=1000;

			Targeter=false; 	InfoBtn=false; 		DeckBtn=false;

			// CHOOSE appears only when the decoded value of Xpr.Rewards for the current reward
			// screen is above zero.
			if (Msc.RndDecr(Xpr.Rewards[Xpr.RewardScreen])>0)
			{extrabtn=1;		BtnTexts[0]="CHOOSE";			BtnMos[0]=10;}

			// An arrow needs a neighbouring reward id above zero. Neighbours are checked up to
			// index 20.
			if(SrcID>0 && Xpr.RewardIDs[SrcID-1]>0){Arrows[0]=true;}
			if(SrcID<20 && Xpr.RewardIDs[SrcID+1]>0) {Arrows[1]=true;}

			PpCard.CopyFromCard(vrs.CardData[CrdID]);
		}
		if(SrcType==SrcXprOppInfo)	 // opponent card info
		{
			CrdID=vrs.CardData[SrcID].CardID;

			PopX=370;
			PopY=32;
			DarkX=0; 	DarkY=0; 	DarkW=1600; 	DarkH=1000;

			Targeter=false;
			InfoBtn=false; 		DeckBtn=false;
			Arrows[0]=false;
			Arrows[1]=false;

			PpCard.CopyFromCard(vrs.CardData[CrdID]);
		}

		DialogPopup=false;
		// Dialog popups take their alpha from the dialog fade rather than the setting.
		if(SrcType==SrcScrapCard_DIA || SrcType==SrcDeckCard_DIA)	 {DialogPopup=true; DarkAlpha=vrs.DialogFade.floatValue();}

		// Every source gets this 6 pixel downward shift before the buttons are offset by PopY.
		PopY=PopY+6;

		PrevID=-1;
		boolean render=true;

		if (!FullRnd){render=false;}	 // only set up state, no rendering
		if (render)
		{
			MajR=PpCard.MajRace;
			MinR=PpCard.MinRace;

/// rendering the sprite

			if (PpCard.Hue!=LastHueVal || PpCard.Sprite!=LastSpriteID)
			{
				// Sheets hold 49 portraits in a 7 by 7 grid, and sheet n lives in BMD[20+n].
				// Sprite 100 is sheet 2, column 2, row 0, so Ix is 584 at size 292.
				PortraitSize=292; if (vrs.OnAndroid) {PortraitSize=146;}
				int sht=(int)Math.floor(PpCard.Sprite/49.0);				 // sprite sheet
				int Ix=(int)Math.floor((PpCard.Sprite%49)%7f)*PortraitSize;	         // sprite source
				int Iy=(int)Math.floor((PpCard.Sprite%49)/7f)*PortraitSize;	  // x and y

				LastSpriteID=PpCard.Sprite;
				LastHueVal=PpCard.Hue;

				if (PpCard.Hue>0)	  // colorize
				{
					// Copies without blending into BMD[10], colours it there with Util.PixOpsCol,
					// then draws the result into BMD[12]. Hue 0 copies straight across.
					Pixmap.setBlending(Blending.None);
					vrs.BMD[10].Pmap.drawPixmap(	    	 // copy sprite to bmd 10
							vrs.BMD[20+sht].Pmap, 0, 0, Ix, Iy, PortraitSize, PortraitSize);

					Util.PixOpsCol(PpCard.Hue,
							100,100,
							PortraitSize,PortraitSize,
							Color.WHITE);

					Pixmap.setBlending(Blending.SourceOver);
					vrs.BMD[12].Pmap.drawPixmap(
							vrs.BMD[10].Pmap, 0, 0, 0, 0, PortraitSize, PortraitSize); // and place it in 12
				}
				else			  // no color needed, just copy
				{
					vrs.BMD[12].Pmap.drawPixmap(
							vrs.BMD[20+sht].Pmap, 0, 0, Ix, Iy, PortraitSize, PortraitSize);
				}
				// Uploads the BMD[12] pixels to its texture.
				vrs.BMD[12].DrawToTxtr(); 	 	  // and push to bmd 12 texture
			}

			PortraitFlipH=PpCard.Hflip;

// main buffer bg, with outline box

			Pixmap.setBlending(Blending.None);
			// With blending set to None, CLEAR overwrites old pixels instead of blending over
			// them. This leaves a 22 pixel colour box at 880,10 with a clear 18 pixel centre.
			vrs.BMD[5].Pmap.setColor(Color.CLEAR);	   			// clear last
			vrs.BMD[5].Pmap.fillRectangle(0,0,908+2,428+2);                  // main popup background
			vrs.BMD[5].Pmap.setColor(vrs.RaceCols[vrs.UIcol]);     // large button color
			vrs.BMD[5].Pmap.fillRectangle(880,10,22,22);
			vrs.BMD[5].Pmap.setColor(Color.CLEAR);
			vrs.BMD[5].Pmap.fillRectangle(882,12,18,18);
			Pixmap.setBlending(Blending.SourceOver);


			// Draws legend markers on rarity 3 non-flagship cards with a known owner. One icon
			// shows when the card's bound team matches both the owner's and player 0's team and
			// the card is in play. The other shows in the remaining cases whenever the check
			// returned a team other than -1.
			if (!PpCard.FlagShip && PpCard.Rarity==3 && Owner>=0)
			{
				int team=CmbFnc.LegendBoundCheck(PpCard.CardID);

				if (team==vrs.Plrs[Owner].Team && team==vrs.Plrs[0].Team)
				{
					if (CmbFnc.CardInPlayCheck(PpCard.CardID))
						vrs.BMD[5].Pmap.drawPixmap(
								vrs.BMD[2].Pmap, 35, 285, 8, 1944, 32,32);	  // player has it
				}
				else
				{
					if (team!=-1)
						vrs.BMD[5].Pmap.drawPixmap(
								vrs.BMD[2].Pmap, 35, 285, 48, 1944, 32,32); // opp has  it
				}
			}
			vrs.BMD[5].Pmap.drawPixmap(vrs.BMD[2].Pmap, 2+2, 2+2, 6, 6, 856, 340+4);	 // main frame

			// Race 0 uses the plain backdrop. Other races read the cell that MainsPre(MajR-1)
			// tinted into BMD[11], two cells per row, so MajR 4 reads x 850, y 340.
			if (MajR==0){ Pixmap.setBlending(Blending.SourceOver); 	vrs.BMD[5].Pmap.drawPixmap(
					vrs.BMD[2].Pmap, 6+2, 5+2, 874, 1710, 846+2, 336+2);} // no race backdrop

			else {int x=((MajR-1)%2)*850;
				int y=(int)Math.floor((MajR-1)*0.5f)*340;
				Pixmap.setBlending(Blending.SourceOver); 	vrs.BMD[5].Pmap.drawPixmap(
						vrs.BMD[11].Pmap, 6+2, 5+2, x, y, 846+2, 336+2);}

			// Minor races 1 to 8 add the two strips that IniPre phases 2 and 3 tinted, at 99 and
			// 254 pixels per race.
			if(MinR>0 && MinR<9)
			{
				vrs.BMD[5].Pmap.drawPixmap(vrs.BMD[2].Pmap, 138, 246,
						1327, 338+99*(MinR-1), 395, 99);
				vrs.BMD[5].Pmap.drawPixmap(
						vrs.BMD[2].Pmap, 533, 91, 1722, 254*(MinR-1), 323, 254);
			}

			// Ships show attack and defence. In play these are current values plus max defence;
			// elsewhere they are base values with -1 as the third argument. The returned width i
			// crops the field from BMD[17].
			if (PpCard.CrdType==1&& !cloaked)                       // att def field
			{
				if (SrcType==SrcPlayCard)				  // cards in play
				{i=Crd.PopAttDefField24(
						Msc.RndDecr(PpCard.CurrAtt),Msc.RndDecr(PpCard.CurrDef),Msc.RndDecr(PpCard.MaxDef));}
				else{i=Crd.PopAttDefField24(
						Msc.RndDecr(PpCard.Attack),Msc.RndDecr(PpCard.Defense),-1);}
				vrs.BMD[5].Pmap.drawPixmap(vrs.BMD[17].Pmap, 34-2, 34-2, 0, 0, i, 28);
			}
			if(MajR>0 && !cloaked)                         // race icons
			{
				Pixmap.setBlending(Blending.SourceOver);
				// With a minor race, the major icon uses the larger scaled copy centred on 490,134
				// and the minor icon the smaller copy centred on 718,252. Without one, the
				// full-size icon is centred on 592,176.
				if(MinR>0 && MinR<9)
				{
					k=MajR-1;
					i=490-Math.round(0.5f*Icns[k*4+38]); 		j=134-Math.round(0.5f*Icns[k*4+39]);
					vrs.BMD[5].Pmap.drawPixmap(vrs.BMD[2].Pmap, i, j,
							Icns[k*4+36], Icns[k*4+37], Icns[k*4+38], Icns[k*4+39]);
					k=MinR-1;
					i=718-Math.round(0.5f*Icns[k*4+74]); 		j=252-Math.round(0.5f*Icns[k*4+75]);
					vrs.BMD[5].Pmap.drawPixmap(vrs.BMD[2].Pmap, i, j,
							Icns[k*4+72], Icns[k*4+73], Icns[k*4+74], Icns[k*4+75]);
				}
				else
				{
					k=MajR-1;
					i=592-Math.round(0.5f*Icns[k*4+2]); 		j=176-Math.round(0.5f*Icns[k*4+3]);
					vrs.BMD[5].Pmap.drawPixmap(vrs.BMD[2].Pmap, i, j,
							Icns[k*4], Icns[k*4+1], Icns[k*4+2], Icns[k*4+3]);
				}
			}

			Pixmap.setBlending(Blending.SourceOver);

			vrs.BMD[5].Pmap.drawPixmap(vrs.BMD[2].Pmap, 340, 20, 0, 362, 500+4, 308+4);	 // art back and art frame

			Txt.SetTextFormat(Txt.Cardpopup_TF);

/// render card title

			Pixmap.setBlending(Blending.None);
			// BMD[17] collects the title, race line, abilities and costs, then goes into BMD[5]
			// twice, as shadow and as text.
			vrs.BMD[17].Pmap.setColor(Color.CLEAR);
			vrs.BMD[17].Pmap.fillRectangle(0,0,500+0,300+0);

			text="<fs24>"+PpCard.Name;
			// Each RenderText result is then copied from BMD[4] to its place in BMD[17].
			Txt.RenderText(text, -1, 0, 0, 400, 37, true, false);
			Pixmap.setBlending(Blending.None);
			vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[4].Pmap, 10, 8, 0, 8, 400, 29);

/// render title of race
			if (cloaked)
			{
				if (PpCard.CrdType==1) {text="<fs24>cloaked ship";}
				if (PpCard.CrdType==2) {text="<fs24>cloaked structure";}
			}
			else
			{
				// The race line is the short major name, then "/minor" for minor races 1 to 8,
				// then the rarity name for rarity 2 or 3, then the sub name.
				if (MajR>0)
					if(MinR>0 && MinR<9)
					{text="<fs24>"+vrs.RaceNamesShort[MajR-1]+"/"+vrs.RaceNamesShort[MinR-1];}
					else{text="<fs24>"+vrs.RaceNamesShort[MajR-1];}
				else {text="<fs24>";}

				if (PpCard.Rarity==2 || PpCard.Rarity==3)
					text=text+" "+vrs.Rarities[PpCard.Rarity]+" "+PpCard.SubName; 		 // sub name and ethnic/rare
				else {text=text+" "+PpCard.SubName;}
			}
			Txt.RenderText(text, -1, 0, 0, 500, 37, true, false);
			Pixmap.setBlending(Blending.None);
			vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[4].Pmap, 50, 36, 0, 8, 500, 29);

/// render effect box and info

			String AbStr="<fs24>";
			int pass=0;

			// Seven passes group abilities by ranges of 400 ids: pass p takes ids p*400 to
			// p*400+399, so id 450 lands in pass 1. Pass 0 is comma separated and ends with a
			// period, passes 1 to 4 open with an icon tag, and every non-empty group ends with
			// <para>.
			while (pass<7)
			{
				if (pass==0) {AbStr=AbStr+"<ital>";}

				int abil=0;
				i=0;
				while(abil<PpCard.AbilCtr)				  // write abils
				{
					if (Msc.RndDecr(PpCard.AbilIDs[abil])>=pass*400 &&
							Msc.RndDecr(PpCard.AbilIDs[abil])<=399+pass*400)
					{
						if(i>0){
							if(pass==0) {AbStr=AbStr+", ";}
							else {AbStr=AbStr+" ";}}
						else				   // first added
						{
							if(pass==1) {AbStr=AbStr+"<iPen> ";}
							if(pass==2) {AbStr=AbStr+"<iPar> ";}
							if(pass==3) {AbStr=AbStr+"<iPau> ";}
							if(pass==4) {AbStr=AbStr+"<iPex> ";}
						}

						AbStr=AbStr+AbStr1.AbilInfo(Msc.RndDecr(PpCard.AbilIDs[abil]),
								Msc.RndDecr(PpCard.AbilVals[abil]),
								false, true);
						i+=1;
					}
					abil+=1;
				}

				// The second <ital> is added whether or not pass 0 wrote anything, so it always
				// pairs with the one opened at the start of the pass.
				if (pass==0){if(i>0){AbStr=AbStr+".";} if (pass==0) {AbStr=AbStr+"<ital>";}} 	 // append final point
				if (i>0) {AbStr=AbStr+"<para>";} // append if abil written

				pass+=1;
			}

			Txt.RenderText(AbStr, -1, 0, 0, 475, 300, true, false);

			Pixmap.setBlending(Blending.None);
			vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[4].Pmap, 10, 78, 0, 8, 475, 300);

/// render engine costs

			Txt.TF_align=2;
			Txt.TF_spaceSize=4; 	Txt.TF_charSpace=1;

			// Costs show only when their decoded sum is above zero. The first cost uses the major
			// race code, and the second uses the minor race code and appears only when above zero.
			if (Msc.RndDecr(PpCard.Eng1Cost)+Msc.RndDecr(PpCard.Eng2Cost)>0)
			{
				i=Msc.RndDecr(PpCard.Eng1Cost);
				j=Msc.RndDecr(PpCard.Eng2Cost);

				text="<fs24>"+i+"<"+Txt.Codes[MajR-1]+">";
				if (j>0) {text=text+" "+j+"<"+Txt.Codes[MinR-1]+">";}

				Txt.RenderText(text, -1, 0, 0, 120, 37, true, false);
				Pixmap.setBlending(Blending.None);
				vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[4].Pmap, 365, 0, 0, 0, 120, 37);
			}

/// drop shadow popup

			Pixmap.setBlending(Blending.None);

			// Makes the shadow: the text layer is copied to BMD[10] and coloured black, then drawn
			// 2 pixels right of and below the text placed at 344,26.
			vrs.BMD[10].Pmap.drawPixmap(vrs.BMD[17].Pmap, 0, 0, 0, 0, 500, 300);

			Util.PixOpsCol(-1,
					100,100,
					500,300,
					Color.BLACK);

			Pixmap.setBlending(Blending.SourceOver);
			vrs.BMD[5].Pmap.drawPixmap(vrs.BMD[10].Pmap, 346,28,0, 0, 500, 300); // blacked shadow
			vrs.BMD[5].Pmap.drawPixmap(vrs.BMD[17].Pmap, 344,26,0, 0, 500, 300); // creamed one

			// Rarity 1 to 3 badges are 39, 56 and 71 pixels wide, and rarity 9 uses the 36 pixel
			// starter icon. Each is taken from the major race's row that IniPre phase 2
			// hue-shifted.
			if (PpCard.Rarity>0)
			{
				i=PpCard.Rarity-1;
				j=MajR-1;
				if (i==0) {vrs.BMD[5].Pmap.drawPixmap(vrs.BMD[2].Pmap, 278, 280, 	 // common
						504, 362+j*37, 39, 37);}
				if (i==1) {vrs.BMD[5].Pmap.drawPixmap(vrs.BMD[2].Pmap, 261, 280, 	// ethnic
						543, 362+j*37, 56, 37);}
				if (i==2) {vrs.BMD[5].Pmap.drawPixmap(vrs.BMD[2].Pmap, 246, 280, 	 // rare
						599, 362+j*37, 71, 37);}
				if (i==8) {vrs.BMD[5].Pmap.drawPixmap(vrs.BMD[2].Pmap, 278, 280,		  // starter
						8+j*36, 2004, 36, 36);}
			}

/// arrow, info, and deck buttons and "extra" if needed

			BtnCtr=0;  // reset buttons

			// Clears all 54 values, so entries past BtnCtr read as zero.
			i=0; while (i<54) {BtnCoords[i]=0; i+=1;}

			Pixmap.setBlending(Blending.None);

/// left arrow

			if(Arrows[0])
			{
				// Arrows, deck and info copy their nine values from the current style group at
				// offsets 0, 9, 18 and 27.
				i=0; while (i<9) {BtnCoords[BtnCtr*9+i]=LocCoords[i+BtnStyle*36]; i+=1;}	     // left arrow
				BtnCtr+=1;
			}

/// right arrow

			if(Arrows[1])
			{
				i=0; while (i<9) {BtnCoords[BtnCtr*9+i]=LocCoords[9+i+BtnStyle*36]; i+=1;}     // right arrow
				BtnCtr+=1;
			}

/// deck button

			if (DeckBtn)
			{
				Pixmap.setBlending(Blending.SourceOver);
				vrs.BMD[5].Pmap.drawPixmap(vrs.BMD[0].Pmap, 713, 376, 1556, 296, 46, 36);
				i=0; while (i<9) {BtnCoords[BtnCtr*9+i]=LocCoords[18+i+BtnStyle*36]; i+=1;}	     // deck button
				BtnCtr+=1;
			}

/// info button

			if (InfoBtn)
			{
				Pixmap.setBlending(Blending.SourceOver);
				vrs.BMD[5].Pmap.drawPixmap(vrs.BMD[0].Pmap, 834, 375, 1676, 346, 46, 36);
				i=0; while (i<9) {BtnCoords[BtnCtr*9+i]=LocCoords[27+i+BtnStyle*36]; i+=1;}	     // info button
				BtnCtr+=1;
			}

/// extra buttons

			if(extrabtn>0)
			{
				// One labelled button sits at x 306, and two sit at 162 and 450. With width 248
				// the single button centres on x 430, and the pair sits symmetric around it.
				j=306;
				if (extrabtn==2) {j=162;}

				i=0;
				while (i<extrabtn)
				{
					// Each label is rendered into BMD[4], then copied onto the popup 252 pixels
					// apart.
					Txt.RenderText(BtnTexts[i], Txt.UIbtnCap_TF, 0, 0, 192-10, 37, true, false);
					vrs.BMD[5].Pmap.drawPixmap(vrs.BMD[4].Pmap, 37+i*252, 377, 0,0, 182, 37);

					BtnCoords[BtnCtr*9+0]=BtnMos[i];
					BtnCoords[BtnCtr*9+1]=j+i*288;
					BtnCoords[BtnCtr*9+2]=356;
					BtnCoords[BtnCtr*9+3]=248;
					BtnCoords[BtnCtr*9+4]=58;
					BtnCoords[BtnCtr*9+5]=4+i*252;
					BtnCoords[BtnCtr*9+6]=364;
					BtnCoords[BtnCtr*9+7]=256;
					BtnCoords[BtnCtr*9+8]=438;
					BtnCtr+=1;
					i+=1;
				}
			}

			// all buttons
			i=0;
			while (i<BtnCtr)
			{
				// Adding the popup position turns the hit boxes into screen coordinates, and
				// BtnCoords are usable only after this.
				BtnCoords[i*9+1]=BtnCoords[i*9+1]+PopX;					// offset by popup position
				BtnCoords[i*9+2]=BtnCoords[i*9+2]+PopY;
				i+=1;
			}

			// Pushes the composed popup pixmap to the BMD[5] texture.
			vrs.BMD[5].Txtr.draw(vrs.BMD[5].Pmap, 0, 0);
		} // render
		if (FullRnd) {Active=true;} else{Active=false;}
		PrevID=CrdID;
	}


	/**
	 * Redraws the arrow and button art in the current UI colour into the strips right of and below
	 * the popup area in BMD[5]. It records the colour so RndPop can skip this while the colour is
	 * unchanged.
	 */
	public static void BtnPre()
	{
		int i=0;

		vrs.BMD[5].ClearPixmap(920,0,100,390);   // clear button area
		vrs.BMD[5].ClearPixmap(0,430,1024,80);   // clear button area

		PopBtnColor=vrs.UIcol;

		// Three 60 pixel rows of up and down pieces, the left column at x 924 and the right at x
		// 976. Source columns step 80 pixels per UI colour.
		i=0; 		while (i<3)
	{
		vrs.BMD[5].Pmap.drawPixmap(vrs.BMD[0].Pmap,
				924, 8+i*60, 44+vrs.UIcol*80, 682, 40, 60);	  // leftup, up
		vrs.BMD[5].Pmap.drawPixmap(vrs.BMD[0].Pmap,
				924, 200+i*60, 44+vrs.UIcol*80, 742, 40, 60);	 // leftdn, down
		vrs.BMD[5].Pmap.drawPixmap(vrs.BMD[0].Pmap,
				976, 8+i*60, 4+vrs.UIcol*80, 682, 40, 60);	// rtup, up
		vrs.BMD[5].Pmap.drawPixmap(vrs.BMD[0].Pmap,
				976, 200+i*60, 4+vrs.UIcol*80, 742, 40, 60);			 // rtdn, down
		i+=1;
	}

/// small centered buttons
		UI.ElementPres(101, 4, 436, 5, 252, 62);
		// The button elements are placed along the row at y 436 cleared above, with heights of 62
		// or 51.
		UI.ElementPres(100, 260, 436, 5, 250, 62);

/// small rightside buttons
		UI.ElementPres(102, 514, 436, 5, 146, 51);
		UI.ElementPres(101, 674, 436, 5, 122, 62);

///	large centered buttons
		UI.ElementPres(100, 800, 436, 5, 120, 62);
		UI.ElementPres(102, 924, 436, 5, 81, 51);

	}

	/**
	 * Tints the base backdrop with race colour popColor and stores it in BMD[11] in a two-column
	 * grid of 850 by 340 cells, so popColor 8 lands at x 0, y 1360. Values above 8 leave BMD[11]
	 * untouched.
	 */
	public static void MainsPre(int popColor)
	{
		int x=0, y=0;

		if(popColor<=8) // just to make sure
		{
			x=(popColor%2)*850;
			y=(int)Math.floor(popColor*0.5f)*340;

			Pixmap.setBlending(Blending.None);
			vrs.BMD[10].Pmap.drawPixmap(vrs.BMD[2].Pmap, 0,0,874, 0, 846+2, 336+2);
			// BMD[10] serves as the working buffer: the backdrop is copied there and tinted before
			// it is placed.
			Util.PixOpsCol(-1,100,100,848, 338,  vrs.RaceCols[popColor]);
			Pixmap.setBlending(Blending.None);
			vrs.BMD[11].Pmap.drawPixmap(vrs.BMD[10].Pmap, x, y, 	 0, 0, 846+2, 336+2);
		}
	}

	/**
	 * Runs one preparation step per phase. Phases 1 to 4 build the race icon copies, the
	 * hue-shifted badges, the tinted minor race backdrops and the nine major backdrops; any other
	 * value does nothing.
	 */
	public static void IniPre(int phase)
	{
		int[] tmp;
		float sclA, sclB;
		int[] hues;
		int i=0;

		if (phase==1) // preload race icons
		{
			tmp=new int[]{4, 678, 240, 240,   946, 508,   373, 196,  674, 396, 268, 268,  946, 342, 372, 162,
					248, 699, 384, 228,   965, 708,   358, 222,     4, 931, 328, 244,  674, 668, 254, 270,  336, 931, 238, 238};

			// Widens each record by 2 pixels on every side: x and y minus 2, width and height plus
			// 4.
			i=0; 		while (i<9)
		{Icns[i*4]=tmp[i*4]-2; 		Icns[i*4+1]=tmp[i*4+1]-2; 	Icns[i*4+2]=tmp[i*4+2]+4; 		Icns[i*4+3]=tmp[i*4+3]+4;
			i+=1;}

			tmp=new int[]{14, 1190, 210, 1680,  14, 1560, 210, 1560,
					194, 1194, 210, 1822,  194, 1360,  14, 1750,
					14, 1364, 470, 1190,  626, 1538, 484, 1448,
					626, 1448, 602, 1190,  626, 1644, 602, 1316,
					484, 1588, 470, 1320};

			i=0;
			// Destination x,y for the scaled copies, filling entries 36 to 71 and 72 to 107.
			while (i<18) {Icns[36+i*4+0]=tmp[i*2+0]; 	 Icns[36+i*4+1]=tmp[i*2+1]; 	i+=1;}

			// For example, a padded icon 244 pixels wide becomes 161 pixels at sclA and 117 at
			// sclB after rounding.
			sclA=0.6615f;
			sclB=0.4779f;

			Pixmap.setBlending(Blending.None);                   //rescale
			// Nearest-neighbour filtering governs the scaled drawPixmap copies made inside BMD[2].
			Pixmap.setFilter(Filter.NearestNeighbour);
			i=0; 		while (i<9)
		{
			Icns[38+i*4]=Math.round(Icns[2+i*4]*sclA); 	Icns[39+i*4]=Math.round(Icns[3+i*4]*sclA);
			vrs.BMD[2].Pmap.drawPixmap(
					vrs.BMD[2].Pmap,
					Icns[   0+i*4], Icns[   1+i*4], Icns[   2+i*4], Icns[   3+i*4],
					Icns[36+i*4], Icns[37+i*4],   Icns[38+i*4], Icns[39+i*4]); // another scale

			Icns[38+36+i*4]=Math.round(Icns[2+i*4]*sclB); 	Icns[39+36+i*4]=Math.round(Icns[3+i*4]*sclB);
			vrs.BMD[2].Pmap.drawPixmap(
					vrs.BMD[2].Pmap,
					Icns[   0+i*4], Icns[   1+i*4], Icns[    2+i*4], Icns[    3+i*4],
					Icns[36+36+i*4], Icns[37+36+i*4],   Icns[38+36+i*4], Icns[39+36+i*4]);

			i+=1;}

			BtnPre();
		}

		if (phase==2) // preload abil bar stuff
		{
			// Hue per race row. Row 0 keeps the original art because the loop starts at 1.
			hues=new int[]{0,85,210,306,25,266,180,60};

			Pixmap.setBlending(Blending.None);
			// The working strip in BMD[10] holds the 166 pixel badge strip beside the 36 pixel
			// starter icon, so one PixOpsCol call over 202 by 37 shifts both.
			vrs.BMD[10].Pmap.drawPixmap(
					vrs.BMD[2].Pmap, 0, 0,
					504, 362, 166, 37);
			vrs.BMD[10].Pmap.drawPixmap(
					vrs.BMD[2].Pmap, 166, 0,
					8, 2004, 36, 36);
			i=1; 		while (i<8)
		{
			Util.PixOpsCol(hues[i],100,100,202, 37,  Color.CLEAR); 	 // hue shift
			Pixmap.setBlending(Blending.None);
			// Rows are written back at 37 pixel steps and starter icons at 36 pixel steps, which
			// RndPop reads by MajR-1.
			vrs.BMD[2].Pmap.drawPixmap(vrs.BMD[10].Pmap, 504, 362+i*37, 0, 0, 166, 37);
			vrs.BMD[2].Pmap.drawPixmap(vrs.BMD[10].Pmap, 8+i*36, 2004, 166, 0, 36, 36);  // starter src
			i+=1;}

			Pixmap.setBlending(Blending.None);
			// The minor race strip is tinted once per each of the eight race colours and stored in
			// 99 pixel rows.
			vrs.BMD[10].Pmap.drawPixmap(vrs.BMD[2].Pmap, 0,0,1327, 338, 395, 99);  // scale backdrop
			i=0; 		while (i<8)
		{Util.PixOpsCol(-1,100,100, 395, 99,  vrs.RaceCols[i]);
			Pixmap.setBlending(Blending.None);
			vrs.BMD[2].Pmap.drawPixmap(vrs.BMD[10].Pmap,
					1327, 338+i*99, 0, 0, 395, 99);
			i+=1;}
		}
		if (phase==3)
		{
			Pixmap.setBlending(Blending.None);
			// Likewise for the 323 by 254 minor race art, stored in 254 pixel rows.
			vrs.BMD[10].Pmap.drawPixmap(vrs.BMD[2].Pmap, 0,0,1722, 0, 323, 254);  // scale backdrop
			i=0; 		while (i<8)
		{Util.PixOpsCol(-1,100,100, 323, 254,  vrs.RaceCols[i]);
			Pixmap.setBlending(Blending.None);
			vrs.BMD[2].Pmap.drawPixmap(vrs.BMD[10].Pmap,
					1722, i*254, 0, 0, 323, 254);
			i+=1;}
		}

		if (phase==4) 	  // main popup background presets
		{
			// Builds the nine backdrops for race indices 0 to 8, which RndPop reads as MajR-1.
			i=0;
			while (i<9)
			{MainsPre(i); i+=1;}
		}
	}
}
