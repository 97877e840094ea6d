/*
 * Turns mouse and keyboard input on the boost screen into changes to the player's boosts. Bover
 * maps the cursor to an id in vrs.MouseOver: 900+ for dialog buttons, 400+ for pop-up buttons,
 * lower values for screen elements. Bclick then sends that id to the dialog, pop-up or screen
 * handler, so Bover must have run for the current position first. The handlers reorder, equip or
 * clear the three slots in Plr.ActBsts, buy boosts through BoostCreator and apply modifications.
 * Any change sets Bst.BstSave so that PerformExit writes the boost data when the screen closes.
 */
package net.torlenix.hd3.inp;

import java.util.Arrays;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Stats;
import net.torlenix.hd3.fnc.BstFnc;
import net.torlenix.hd3.fnc.CustomGen;
import net.torlenix.hd3.rdr.Bst;
import net.torlenix.hd3.rdr.Dia;
import net.torlenix.hd3.rdr.Pop;
import net.torlenix.hd3.rdr.UI;
import net.torlenix.hd3.rdr.Util;
import net.torlenix.hd3.vrs;

public class Ibst
{
	public static boolean ModifiedBoost = false; // set when a boost was modified; its render is refreshed on close

	// ---------------------------------------------------------------------------------------------------------------------------------------------
	// --	Boost screen control handles
	// ---------------------------------------------------------------------------------------------------------------------------------------------

	// ----	Mouse hovering	-----------------------------------------------------------------------------------------------------

	public static void Bover(int mx,int my)
	{
		int i = 0;
		if (vrs.DialogBox>0)
		{
			// Each dialog button uses 10 ints, with x, y, width and height at offsets 0 to 3.
			// There is no break, so the last overlapping button wins.
			for (i=0; i<Dia.DiaMoCtr; i++)
			{
				if (mx>=Dia.DiaMos[i*10] && mx<Dia.DiaMos[i*10]+Dia.DiaMos[i*10+2] && my>=Dia.DiaMos[i*10+1] && my<Dia.DiaMos[i*10+1]+Dia.DiaMos[i*10+3])
					vrs.MouseOver = 900 + i;
			}
		}
		else
		{
			// The scan stops at the first active element under the cursor.
			for (i=0; i<130; i++)
			{
				if (UI.IElem[i].Active && UI.IElem[i].HasMO  && UI.IElem[i].InMoArea(mx,my))
				{
					vrs.MouseOver = UI.IElem[i].MOid;
					break;
				}
			}
			// Pop-up buttons are tested after the screen elements, so a pop-up button overrides
			// them. Each button uses 9 ints: its id at offset 0, then x, y, width and height.
			if (Pop.Active)
			{
				for (i=0; i<Pop.BtnCtr; i++)
				{
					if (mx>=Pop.BtnCoords[(i*9)+1] && mx<Pop.BtnCoords[(i*9)+1]+Pop.BtnCoords[(i*9)+3] && my>=Pop.BtnCoords[(i*9)+2] && my<Pop.BtnCoords[(i*9)+2]+Pop.BtnCoords[(i*9)+4])
					{
						vrs.MouseOver = 400 + Pop.BtnCoords[(i*9)];
					}
				}
			}
		}
	}

	// ----	Mouse clicking	-----------------------------------------------------------------------------------------------------

	private static void BC_dialogs()
	{
		// Only the first dialog button closes the dialog.
		if (vrs.MouseOver==900)	vrs.DialogBox = 0;
	}

	public static void PerformExit()
	{
		int i = 0;
		int selScore = 0;
		// Adds the decoded scores of the filled slots; a negative entry marks an empty slot.
		for (i=0; i<3; i++)
		{
			if (Plr.ActBsts[i]>=0)
				selScore += Msc.RndDecr(Plr.Boosts[Plr.ActBsts[i]].Score);
		}
		// Exit is refused when the total is over the cap, for example 30+40+50=120 against a cap
		// of 100.
		if (selScore>Plr.MaxBoostScore())
		{
			Dia.PreRndDia(Dia.BoostScoreError);
		}
		else
		{
			if (Bst.BstSave)
			{
				Plr.FullBoostDataString(false);
				Bst.BstSave = false;
			}
			Stats.UpdateStats(2,-1);
			// Sets status 123, queues Bst.ScreenReturnStatus as the next status and resets the UI
			// timer.
			vrs.GameStatus = 123;
			vrs.NextStatus = Bst.ScreenReturnStatus;
			vrs.UITimer = 0;
		}
	}

	private static void BC_uiBtns()
	{
		int i = 0;
		int cost = 0;
		int ctr = 0;
		int slt = 0;
		int gain = 0;
		if (vrs.MouseOver==1)	Bst.BstScreenMode = 1;
		if (vrs.MouseOver==2)	PerformExit();
		// Id 3 swaps slots 0 and 1, and id 4 swaps slots 1 and 2.
		if (vrs.MouseOver>=3 && vrs.MouseOver<=4)
		{
			slt = Plr.ActBsts[vrs.MouseOver-3];
			Plr.ActBsts[vrs.MouseOver-3] = Plr.ActBsts[vrs.MouseOver-2];
			Plr.ActBsts[vrs.MouseOver-2] = slt;
			Bst.BstSave = true;
		}
		// Ids 10 to 12 are active slots 0 to 2. Ctrl-click empties the slot; a plain click opens
		// its pop-up with SrcID (slot+1)*100, so id 11 gives 200.
		if (vrs.MouseOver>=10 && vrs.MouseOver<=12 && Plr.ActBsts[vrs.MouseOver-10]>=0)
		{
			if (vrs.CtrlDown)
			{
				Plr.ActBsts[vrs.MouseOver-10] = -1;
				Bst.BstSave = true;
			}
			else
			{
				Pop.SrcType = Pop.SrcBoostScreen;
				Pop.SrcID = (vrs.MouseOver-9)*100;
				Pop.RndPop(true);
			}
		}
		// Ids 20 to 40 are boost indices 0 to 20. Ctrl-click puts the boost into the first empty
		// slot, but only if it is not already equipped.
		if (vrs.MouseOver>=20 && vrs.MouseOver<=40 && Plr.Boosts[vrs.MouseOver-20].Active)
		{
			if (vrs.CtrlDown)
			{
				if ((Plr.ActBsts[0]<0 || Plr.ActBsts[1]<0 || Plr.ActBsts[2]<0) && Plr.ActBsts[0]!=vrs.MouseOver-20 && Plr.ActBsts[1]!=vrs.MouseOver-20 && Plr.ActBsts[2]!=vrs.MouseOver-20)
				{
					for (i=0; i<3; i++)
					{
						if (Plr.ActBsts[i]<0)
						{
							Plr.ActBsts[i] = vrs.MouseOver-20;
							Bst.BstSave = true;
							break;
						}
					}
				}
			}
			else
			{
				Pop.SrcType = Pop.SrcBoostScreen;
				Pop.SrcID = vrs.MouseOver-20;
				Pop.RndPop(true);
			}
		}
		if (vrs.MouseOver==100)
		{
			Bst.BstScreenMode = 0;
			Bst.BoostRenders();
		}

		// Ids 101 to 103 buy tiers 0 to 2. A full set of 21 boosts is checked before tokens, and
		// tokens are checked against the decoded tier cost.
		if (vrs.MouseOver>=101 && vrs.MouseOver<104)
		{
			ctr = 0;
			for (i=0; i<21; i++)
			{
				if (Plr.Boosts[i].Active) ctr++;
			}
			if (ctr==21)
			{
				Dia.PreRndDia(Dia.BoostSpaceError);

			}
			else if (Plr.BoostTokens()<Msc.RndDecr(Bst.BstCosts[vrs.MouseOver-101]))
			{
				Dia.PreRndDia(Dia.BoostTokenError);
			}
			else
			{
				Plr.ModBoostTokens(-Msc.RndDecr(Bst.BstCosts[vrs.MouseOver-101]));
				BoostCreator(vrs.MouseOver-101);
				Stats.AdjustStat(61,1);
				Bst.BstSave = true;
			}
		}
		// Ids 110 to 119 pick races 0 to 9 for creation.
		if (vrs.MouseOver>=110 && vrs.MouseOver<120)	Bst.CreateSelectedRace = vrs.MouseOver-110;
		if (vrs.MouseOver==200)
		{
			Bst.BstScreenMode = 0;
			// Closing the modify pop-up rebuilds renders only if a modification was applied.
			if (ModifiedBoost)
			{
				Bst.BoostPre[Pop.SrcID] = false;
				Bst.BoostRenders();
			}
			Pop.Active = false;
		}
        if (vrs.MouseOver>=210 && vrs.MouseOver<216)
        {
        	// Option 215 treats its cost value as a gain. It is refused if tokens plus gain would
        	// pass 250000; otherwise the boost's display is cleared and the pop-up closes.
        	if (vrs.MouseOver==215)
        	{
        		gain = Msc.RndDecr(Bst.ModifyCosts[vrs.MouseOver-210]);
                if (Plr.BoostTokens()+gain>250000)  Dia.PreRndDia(Dia.BoostTokenCap);
                else
                {
	        		BstFnc.ModifyBoost(vrs.MouseOver-210);
	        		Bst.BstScreenMode = 0;
	                Bst.ShowBoost[Pop.SrcID] = false;
	                Bst.BoostPre[Pop.SrcID] = false;
	                Pop.Active = false;
	                Bst.BstSave = true;
	            }
        	}
        	else
        	{
                // Options 210 to 214 cost tokens and keep the pop-up open, and PrepModify
                // refreshes the choices after each change.
                cost = Msc.RndDecr(Bst.ModifyCosts[vrs.MouseOver-210]);
                if (Plr.BoostTokens()<cost) Dia.PreRndDia(Dia.BoostModifyCost);
                else
                {
                    BstFnc.ModifyBoost(vrs.MouseOver-210);
                    ModifiedBoost = true;
                    Pop.RndPop(true);
                    BstFnc.PrepModify();
                    Bst.BstSave = true;
                }
            }
        }
	}

	public static void Bclick()
	{
		if (vrs.DialogBox>0) BC_dialogs();
		else
		{
			// Any click closes the pop-up unless in modify mode 2; the handlers reopen it through
			// RndPop when needed.
			if (Bst.BstScreenMode!=2) Pop.Active = false;
			if (vrs.MouseOver>=400) BC_popup(); else BC_uiBtns();
		}
	}

	// ----	Keyboard pressing	-----------------------------------------------------------------------------------------------------

	public static void Key_up(int key)
	{
		if (key==0)	vrs.DialogBox = 0;
	}

	// ---------------------------------------------------------------------------------------------------------------------------------------------
	// --	Boost creation functions
	// ---------------------------------------------------------------------------------------------------------------------------------------------

	private static void BoostCreator(int type)
	{
		int i = 0;
		int maxScore = 0;
		int max = 0;

		// Tiers 0, 1 and 2 cap the score at 40, 80 and 120.
		maxScore = 40;
		if (type==1) maxScore = 80;
		if (type==2) maxScore = 120;

		int setSize = 10;
		int[] seeds = new int[setSize];
		int[] scores = new int[setSize];
		int[] roles = new int[setSize];

		int role = 0;
        int ctr = 0;

		Util.Trace("Starting boost creation process ","requested max score = "+maxScore+" -- majrace (0-9) : "+Bst.CreateSelectedRace);
		// generate candidates, rerolling any whose score exceeds the requested maximum
		for (i=0; i<setSize; i++)
		{
			// Seeds fall in [2000, 16772000). Decrementing i rerolls the same index, and ctr
			// counts every attempt, including rerolls.
			seeds[i] = (int)Math.floor(Math.random()*16770000+2000);
			scores[i] = -1;
			// BSTgen fills CustomGen.ccgCard, whose ability string is then scored.
			roles[i] = CustomGen.BSTgen(4,seeds[i]);
			scores[i] = BstFnc.BoostScore_V2(CustomGen.ccgCard.AbilStr);
			if (scores[i]<=maxScore) { } else i--;
			ctr++;
		}
		Util.Trace("Boost creation process completed ",ctr+" attempts were needed - final scores : "+Arrays.toString(scores));

		// Picks the highest score; on a tie the first candidate is kept.
		max = -1;
		int maxSeed = (int)Math.floor(Math.random()*16770000+2000);
		for (i=0; i<setSize; i++)
		{
			if (scores[i]>max)
			{
				max = scores[i];
				maxSeed = seeds[i];
			}
		}
		// Regenerating from the winning seed is needed because ccgCard still holds the last
		// candidate generated, not the best one.
		role = CustomGen.BSTgen(4,maxSeed);


		// Uses the first inactive slot. The caller has already refused the purchase when all 21
		// slots are active.
		int bSlot = 20;
        for (i=0; i<21; i++)
        {
        	if (!Plr.Boosts[i].Active)
            {
            	bSlot = i;
                break;
            }
        }
        Plr.Boosts[bSlot].Clear();
        Plr.Boosts[bSlot].Active = true;
        Plr.Boosts[bSlot].CrdObj.CopyFromCard(CustomGen.ccgCard);
        // Uses are 3 to 5. Uses, score and modification count are stored encoded through RndEncr.
        Plr.Boosts[bSlot].UsesLeft = Msc.RndEncr(3+(int)Math.floor(Math.random()*3));
        Plr.Boosts[bSlot].seed = (int)Math.floor(Math.random()*262144);
        Plr.Boosts[bSlot].Score = Msc.RndEncr(max);
        Plr.Boosts[bSlot].Modifs = Msc.RndEncr(0);
        Plr.Boosts[bSlot].role = role;
        Plr.Boosts[bSlot].BoostToData();
		Pop.SrcType = Pop.SrcBoostCreate;
        Pop.SrcID = bSlot;
        Pop.RndPop(true);
	}

	// ---------------------------------------------------------------------------------------------------------------------------------------------
	// --	Pop-up box control
	// ---------------------------------------------------------------------------------------------------------------------------------------------

	// Pop.SrcID >= 100 refers to active slot (SrcID/100 - 1), otherwise to a boost index
	private static void BC_popup()
	{
		int slt = 0;
		int i = 0;

		// Id 400 steps back. The ascending scan ends on the nearest lower filled slot or active
		// boost; if there is none, SrcID is unchanged. For example, SrcID 5 with boosts 1 and 3
		// active gives 3.
		if (vrs.MouseOver==400)
		{
			if (Pop.SrcID>=100)
			{
				slt = (int)Math.floor(Pop.SrcID*0.01)-1;
				for (i=0; i<slt; i++)
				{
					if (Plr.ActBsts[i]>=0)	Pop.SrcID = 100 + i*100;
				}
				Pop.RndPop(true);
			}
			else
			{
				slt = Pop.SrcID;
				for (i=0; i<slt; i++)
				{
					if (Plr.Boosts[i].Active)	Pop.SrcID = i;
				}
				Pop.RndPop(true);
			}
		}
		// Id 401 steps forward. The descending scan ends on the nearest higher entry.
		if (vrs.MouseOver==401)
		{
			if (Pop.SrcID>=100)
			{
				slt = (int)Math.floor(Pop.SrcID*0.01)-1;
				for (i=2; i>slt; i--)
				{
					if (Plr.ActBsts[i]>=0)	Pop.SrcID = 100 + i*100;
				}
				Pop.RndPop(true);
			}
			else
			{
				slt = Pop.SrcID;
				for (i=20; i>slt; i--)
				{
					if (Plr.Boosts[i].Active)	Pop.SrcID = i;
				}
				Pop.RndPop(true);
			}
		}
		// Id 410 unequips. A boost index is first mapped to the slot that holds it, while a slot
		// id maps straight to its slot.
		if (vrs.MouseOver==410)
		{
			slt = 0;
			if (Pop.SrcID<100)
			{
				for (i=0; i<3; i++)
				{
					if (Plr.ActBsts[i]==Pop.SrcID)	slt = i;
				}
			}
			else
			{
				slt = (int)Math.floor(Pop.SrcID*0.01)-1;
			}
			Plr.ActBsts[slt] = -1;
			Bst.BstSave = true;
		}
		// Id 411 equips into the first empty slot, and nothing changes if all three are filled.
		if (vrs.MouseOver==411)
		{
			for (i=0; i<3; i++)
			{
				if (Plr.ActBsts[i]<0)
				{
					Plr.ActBsts[i] = Pop.SrcID;
					break;
				}
			}
			Bst.BstSave = true;
		}
		// Id 412 enters modify mode and resets ModifiedBoost for this session.
		if (vrs.MouseOver==412)
		{
			ModifiedBoost = false;
			BstFnc.PrepModify();
			Bst.BstScreenMode = 2;
			Pop.SrcType = Pop.SrcBoostModify;
			Pop.RndPop(true);
		}
	}

}
