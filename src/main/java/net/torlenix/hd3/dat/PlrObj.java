package net.torlenix.hd3.dat;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.vrs;

/**
 * Per-player game state; most counters and stats are kept as strings from Msc.RndEncr and turned
 * back into ints with Msc.RndDecr.
 */
public class PlrObj {
	
	//general
	public boolean Active;
	public boolean Alive;
	public boolean AI;
	public int Team;
	public String Name;
	public String Name_POS; //possessive form of player's name
	public int BaseID; //base type used by this player
	public boolean FirstMull;
	public String Gover; //game over string
	public double GOtimer; //game over timer
	public int Turns;
	public int FlagShip;
	public String[] PlayCtrs;
	public String[] PlayCtrsBase;
	public boolean AutoPlace;
	
	//AI data
	public int AiPhase;
	public int AIcardstep; //what step in the current phase we're at
	public int[] AIids; //various IDs for storing targets / card IDs
	public double[] AIscores; //scores for structs and ships
	public int[] AItargets; //target enemy player to attack
	public int AIrecycles; //# of allowed recycles for AI
	public int AIrecycleTarget; //target scrap spot of card now cast for recycling
	public int AIrecycleSource; //source card for this recycling
	public double[] AIdiscScores; //for discarding; hand positions
	public int AIdiscTarget;
	public double[] AIsyncDam; //accumulated sync damage for all players
	public boolean[] PlrIsAlly; //used for all AI decisions
	public double[] AvgCrdCst; //average card costs at each level
	public int[] MaxCrdCst; //maximum cost card at each level
	
	//player type data
	public int DeckType;
	public int DeckID; //custom deck slot
	public int DeckTactic;
	public int DeckLevel;
	public int DeckCustom; //single custom card to add to deck
	public int[] UnpPool;
	public int UnpCtr;
	
	//player's card data
	public boolean[] CanPlayHand; //whether or not card #x can be played from hand
	public boolean[] CanActivate; //whether or not card #x can be activated
	
	//encrypted counters, accessed through the getters and setters below
	public String _HandCtr; 
	public String _ShipCtr; 
	public String _StructCtr; 
	private String _ScrapCtr;
 	private String _DeckCtr; 
	
	public int OldHandCtr;
	public int OldDeckCtr;
	
	//global card slot data; empty slots = -1
	public int[] Ships;
	public int[] Structs;
	public int[] Scrap;
	public int[] Hand;	
	public int[] Deck;
	
	//master arrays, includes all active card data
	public Card[] DeckMaster;
	public Card[] DataMaster;
	
	//other
	public Card[] GlobAuras; //for structs and ships
	public boolean[] GlobActive;
	public double[] GlobGlows;
	public String DrawCard;	
	public boolean SkipMain;
	public boolean ExtraTurn;
	public String CombatCtr;
	public boolean SkipDiscard;
	
	//stats
	public String[] BaseEng;
	public int[] TotEngGen; //tracks total base eng gen for this player
	public int[] OldEngGen;
	public String[] Resist;
	public String[] Retal;
	public String[] Repair;
	public String[] Mitig;
	public int[] OldBaseStats;
	public String CrrHP;
	public String MaxHP;
	public int DispCrrHP; //for graphics
	public int DispMaxHP;
	public String[] EngStock;
	public int[] OldStock;
	
	//array of per card animation / other renderer-specific data
	public PlyCrd[] PlayCards;
	public boolean[] RndSlot;
	
	public PlrObj(){
		
		int i = 0;
		
		//create objects
		PlayCtrs = new String[4];
		PlayCtrsBase = new String[4];
		CanPlayHand = new boolean[9];
		CanActivate = new boolean[12];
		// Structs (5) and Ships (7) make 12 board slots, matching PlayCards, RndSlot and
		// CanActivate; slot values index DeckMaster, so they stay below 74.
		Ships = new int[7];
		Structs = new int[5];
		Scrap = new int[60];
		Hand = new int[9];
		// Deck has one more entry than the 60 Scrap slots.
		Deck = new int[61];
		
		DeckMaster = new Card[74];
		DataMaster = new Card[74];
		for(i=0; i<74; i++){
			DeckMaster[i] = new Card();
			DataMaster[i] = new Card();
		}
		
		GlobAuras = new Card[7];
		GlobActive = new boolean[7];
		GlobGlows = new double[7];
		for(i=0; i<7; i++){
			GlobAuras[i] = new Card();
			GlobActive[i] = false;
			GlobGlows[i] = 0.0;
		}
		
		BaseEng = new String[9];
		TotEngGen = new int[9];
		OldEngGen = new int[9];
		Resist = new String[3];
		Retal = new String[3];
		Repair = new String[3];
		Mitig = new String[3];
		EngStock = new String[8];
		OldBaseStats = new int[4];
		OldStock = new int[8];
		
		// Index 0-4 is the struct slots and 5-11 the ship slots, the order BaseStats and
		// InitNewCard rely on.
		PlayCards = new PlyCrd[12];
		for(i=0;i<12;i++){
			PlayCards[i] = new PlyCrd();
		}
		RndSlot = new boolean[12];
		
		AIids = new int[20];
		AIscores = new double[84];
		AItargets = new int[84];
		AIdiscScores = new double[]{ -1, -1, -1, -1, -1, -1, -1, -1 };
		AIsyncDam = new double[28];
		PlrIsAlly = new boolean[4];
		AvgCrdCst = new double[9];
		MaxCrdCst = new int[9];
		UnpPool = new int[0];
		UnpCtr = 0;
		
		// Clear writes into the arrays allocated above, so it has to run after them.
		Clear();
	}
	
	public void Clear(){
		
		// Every string counter below gets this one encoded zero.
		String zero = Msc.RndEncr(0);
		
		int i = 0;
		Active = false;
		Alive = false;
		AI = true;
		Team = -1;
		Name = "player";
		Name_POS = "player's";
		BaseID = 0;
		FirstMull = false;
		Gover = zero;
		GOtimer = 0;
		Turns = 0;
		FlagShip = -1;
		
		AutoPlace = false;
		
		//AI data
		AiPhase = 0;
		AIcardstep = 0;
		// A full reset, so sync damage and recycles start over too.
		InitAIData(true);
		
		//player type data
		DeckType = 0;
		DeckID = 0;
		DeckTactic = 0;
		DeckLevel = 0;
		DeckCustom = -1;
		// A fresh empty array replaces any previous pool.
		UnpPool = new int[0];
		UnpCtr = 0;
		
		//counters
		for(i=0;i<4;i++){
			PlayCtrs[i] = zero;
			PlayCtrsBase[i] = zero;
		}
		for(i=0;i<9;i++){
			CanPlayHand[i] = false;
		}
		for(i=0;i<12;i++){
			CanActivate[i] = false;
		}
		_HandCtr = zero;
		_ShipCtr = zero;
		_StructCtr = zero;
		_ScrapCtr = zero;
		_DeckCtr = zero;
		
		OldHandCtr = 0;
		OldDeckCtr = 0;
		
		// -1 marks an empty slot in every card slot array.
		for(i=0; i<7; i++){ Ships[i] = -1; }
		for(i=0; i<5; i++){ Structs[i] = -1; }
		for(i=0; i<60; i++){ Scrap[i] = -1; }
		for(i=0; i<9; i++){ Hand[i] = -1; }		
		for(i=0; i<61; i++){ Deck[i] = -1; }
		
		for(i=0; i<74; i++){
			DeckMaster[i].CardID = 0;
			DataMaster[i].CardID = 0;
		}
		
		for(i=0; i<7; i++){
			GlobAuras[i].CardID = 0;
			GlobActive[i] = false;
			GlobGlows[i] = 0.0;
		}
		
		DrawCard = zero;		
		SkipMain = false;
		ExtraTurn = false;

		SkipDiscard = false;
		CombatCtr = zero;
		
		for(i=0; i<9; i++){
			BaseEng[i] = zero;
			TotEngGen[i] = 0;
			OldEngGen[i] = 0;
		}
		
		for(i=0;i<3;i++){
			Resist[i] = zero;
			Retal[i] = zero;
			Repair[i] = zero;
			Mitig[i] = zero;
		}
		
		for(i=0; i<4; i++){ OldBaseStats[i] = 0; }	
		
		CrrHP = zero;
		MaxHP = zero;
		
		DispCrrHP = 0;
		DispMaxHP = 0;
		
		for(i=0; i<8; i++){ EngStock[i] = zero; OldStock[i] = 0; }
		
		for(i=0; i<12; i++){
			PlayCards[i].Clear();
			// Every slot starts with its render flag set.
			RndSlot[i] = true;
		}
	}
	
	/**
	 * Builds the possessive form: "Titans" becomes "Titans'" and "Zed" becomes "Zed's"; only a
	 * lowercase s counts, and an empty name gives "'s".
	 */
	public void SetName(String nm){
		//call this to set new player's name instead of setting Name directly
		Name = nm;
		String lastletter = "";
		if(nm.length() >= 1){
			lastletter = nm.substring(nm.length()-1, nm.length());
		}else{
			lastletter = nm;
		}
		if(lastletter.equals("s")){
			Name_POS = nm + "'";
		}else{
			Name_POS = nm + "'s";
		}	
	}
	
	public void InitAIData(boolean full){
		//clears the AI data; full also resets sync damage and recycles
		int i = 0;
		
		for(i=0;i<20;i++){ AIids[i] = -1; }
		// Targets reset to 99, not -1.
		for(i=0;i<84;i++){ AIscores[i] = -1; AItargets[i] = 99; }
		for(i=0;i<8;i++){ AIdiscScores[i] = -1; }
		AIdiscTarget = -1;
		for(i=0;i<4;i++){ PlrIsAlly[i] = false; }
		for(i=0;i<9;i++){ AvgCrdCst[i] = 0; MaxCrdCst[i] = 0; }
		
		// Without full, AIsyncDam and AIrecycles keep their values.
		if(full){
			//full reset
			for(i=0;i<28;i++){ AIsyncDam[i] = -1; }
			AIrecycles = 2;
		}
	}
	
	/**
	 * Index 0 of Resist, Retal, Repair and Mitig is the computed total, and indices 1 and 2 are
	 * its inputs; Repair gets no aura term here.
	 */
	public void BaseStats(){
		
		int[] vals = new int[4]; //res, ret, rep, mit
		int i = 0;
		int j = 0;
		int c = -1;
		
		vals[0] = Msc.RndDecr(Resist[1]) + Msc.RndDecr(Resist[2]);
		vals[1] = Msc.RndDecr(Retal[1]) + Msc.RndDecr(Retal[2]);
		vals[2] = Msc.RndDecr(Repair[1]) + Msc.RndDecr(Repair[2]);
		vals[3] = 0; //unlike the others, mitigation is a minimum instead of a sum
		
		// i walks the 12 board slots, 0-4 from Structs and 5-11 from Ships[i-5], and the same i
		// indexes PlayCards.
		for(i=0; i<= 11; i++){
			if(i <= 4){
				c = Structs[i];
			}else{
				c = Ships[ i - 5 ];
			}
			
			// Cards still entering or already dying add no aura.
			if(c >= 0 && !PlayCards[i].Entering && !PlayCards[i].Dying && DeckMaster[c].HasAura){
				//card exists, isn't entering or dying, and also has aura
				for(j=0; j < DeckMaster[c].AbilCtr; j++){
					
					//do special checks:
					if(Msc.RndDecr( DeckMaster[c].AbilIDs[j] ) == 800){
						//get total added to resistance
						vals[0] += Msc.RndDecr( DeckMaster[c].AbilVals[j] );					
					}
					if(Msc.RndDecr( DeckMaster[c].AbilIDs[j] ) == 802){
						//get total added to retaliation
						vals[1] += Msc.RndDecr( DeckMaster[c].AbilVals[j] );
					}
					// Ability 813 keeps the smallest value seen, e.g. auras of 30 and then 20
					// leave 20.
					if(Msc.RndDecr( DeckMaster[c].AbilIDs[j] ) == 813){
						//mitigation rating (lowest nonzero value wins)
						if(vals[3] == 0){
							vals[3] = Msc.RndDecr( DeckMaster[c].AbilVals[j] );
						}else{
							if(vals[3] > Msc.RndDecr( DeckMaster[c].AbilVals[j] )){
								vals[3] = Msc.RndDecr( DeckMaster[c].AbilVals[j] );
							}
						}
					}
				}
			}
		}
		
		//resist, retal and repair are added up
		Resist[0] = Msc.RndEncr(vals[0]);
		Retal[0] = Msc.RndEncr(vals[1]);
		Repair[0] = Msc.RndEncr(vals[2]);
		
		//mitigation doesn't stack, only the lowest nonzero value is kept
		if((vals[3] > Msc.RndDecr(Mitig[1]) || vals[3] == 0) && Msc.RndDecr(Mitig[1]) != 0){
			vals[3] = Msc.RndDecr(Mitig[1]);
		}
		if((vals[3] > Msc.RndDecr(Mitig[2]) || vals[3] == 0) && Msc.RndDecr(Mitig[2]) != 0){
			vals[3] = Msc.RndDecr(Mitig[2]);
		}
		Mitig[0] = Msc.RndEncr(vals[3]); //final mitigation
	}
	
	/**
	 * Copies game state from vrs.Plrs[id]. For an inactive or dead source only Active and Alive
	 * change. Name, deck settings, AI data and the display and Old values are never copied.
	 */
	public void CopyFromPlr(int id){

		Active = vrs.Plrs[id].Active;
		Alive = vrs.Plrs[id].Alive;
		
		if(!Active || !Alive){ return; }
		
		AI = vrs.Plrs[id].AI;
		Team = vrs.Plrs[id].Team;
		FlagShip = vrs.Plrs[id].FlagShip;
		
		int i = 0;
		for(i=0;i<4;i++){
			PlayCtrs[i] = vrs.Plrs[id].PlayCtrs[i];
			PlayCtrsBase[i] = vrs.Plrs[id].PlayCtrsBase[i];
		}
		
		// Counters are decoded from the source and encoded again here.
		SetHandCtr( vrs.Plrs[id].HandCtr() );
		SetShipCtr( vrs.Plrs[id].ShipCtr() );
		SetStructCtr( vrs.Plrs[id].StructCtr() );
		SetScrapCtr( vrs.Plrs[id].ScrapCtr() );
		SetDeckCtr( vrs.Plrs[id].DeckCtr() );

		Turns = vrs.Plrs[id].Turns;
		
		for(i=0;i<7;i++){			
			Ships[i] = vrs.Plrs[id].Ships[i];
		}
		for(i=0;i<5;i++){
			Structs[i] = vrs.Plrs[id].Structs[i];
		}
		for(i=0;i<60;i++){
			Scrap[i] = vrs.Plrs[id].Scrap[i];
		}
		for(i=0;i<9;i++){
			Hand[i] = vrs.Plrs[id].Hand[i];
		}		
		
		for(i=0;i<61;i++){
			Deck[i] = vrs.Plrs[id].Deck[i];
		}

		for(i=0; i<74; i++){
			// Copies into this object's existing Card instances rather than sharing the source's.
			DeckMaster[i].CopyFromCard( vrs.Plrs[id].DeckMaster[i] );
			DataMaster[i].CopyFromCard( vrs.Plrs[id].DataMaster[i] );
		}
		
		for(i=0;i<7;i++){
			GlobAuras[i].CopyFromCard( vrs.Plrs[id].GlobAuras[i] );
			GlobActive[i] = vrs.Plrs[id].GlobActive[i];
			GlobGlows[i] = vrs.Plrs[id].GlobGlows[i];
		}

		DrawCard = vrs.Plrs[id].DrawCard;
		
		SkipMain = vrs.Plrs[id].SkipMain;
		ExtraTurn = vrs.Plrs[id].ExtraTurn;
		CombatCtr = vrs.Plrs[id].CombatCtr;
		
		for(i=0;i<9;i++){
			BaseEng[i] = vrs.Plrs[id].BaseEng[i];
		}		
		
		for(i=0;i<3;i++){
			Resist[i] = vrs.Plrs[id].Resist[i];
			Retal[i] = vrs.Plrs[id].Retal[i];
			Repair[i] = vrs.Plrs[id].Repair[i];
			Mitig[i] = vrs.Plrs[id].Mitig[i];
		}
		
		CrrHP = vrs.Plrs[id].CrrHP;
		MaxHP = vrs.Plrs[id].MaxHP;

		for(i=0;i<8;i++){			
			EngStock[i] = vrs.Plrs[id].EngStock[i];
		}
		
		for(i=0;i<12;i++){
			PlayCards[i].CopyFromPly( vrs.Plrs[id].PlayCards[i] );
		}
	}
	
	public int ScrapCtr(){
		return Msc.RndDecr(_ScrapCtr);
	}
	
	public void SetScrapCtr(int dat){
		_ScrapCtr = Msc.RndEncr(dat);
	}
	
	public int DeckCtr(){
		return Msc.RndDecr(_DeckCtr);
	}
	
	public void SetDeckCtr(int dat){
		_DeckCtr = Msc.RndEncr(dat);
	}
	
	public int HandCtr(){
		return Msc.RndDecr(_HandCtr);
	}
	
	public void SetHandCtr(int dat){
		_HandCtr = Msc.RndEncr(dat);
	}
	
	public int ShipCtr(){
		return Msc.RndDecr(_ShipCtr);
	}
	
	public void SetShipCtr(int dat){
		_ShipCtr = Msc.RndEncr(dat);
	}
	
	public int StructCtr(){
		return Msc.RndDecr(_StructCtr);
	}
	
	public void SetStructCtr(int dat){
		_StructCtr = Msc.RndEncr(dat);
	}

}
