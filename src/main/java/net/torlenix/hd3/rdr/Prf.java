/*
 * Draws a screen of player stats, achievement-set progress and mercenary boss unlocks on a libGDX
 * SpriteBatch. ScreenInits zeroes MaxID and refreshes Stats, so it must run before PreRnds.
 * PreRnds paints static art and text into bitmap 100, registers render elements in UI.RElem by
 * advancing MaxID, then calls SubScreenRnd to repaint bitmap 101 for the current SubScreen and
 * GiftIconSetup to flag reward icons. MOinits keeps counting from MaxID, so it comes after
 * PreRnds, and it sets up the fixed input elements. Each frame, RTinputs sets visibility, hover
 * glows and selection brackets from SubScreen, SelAch and the cached level, and RTrender draws the
 * visible elements, then any dialog and popup.
 */
package net.torlenix.hd3.rdr;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Arrays;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Stats;
import net.torlenix.hd3.vrs;

public class Prf{

    /**
     * Selected page: 0 is the stats summary, 1 to 9 the six-achievement sets, 10 to 13 the
     * five-achievement sets and 14 the mercenary races. Values 0 to 14 line up with the 15 top
     * icons, and the top bracket is placed at 114 + SubScreen*92.
     */
    public static int SubScreen = 0;

    /**
     * Next free index in UI.RElem while the screen is built; ScreenInits zeroes it, and it
     * advances after each SimpleAdd or by the count that DefaultUIelem returns.
     */
    private static int MaxID = -1;

    /**
     * SubIDstart..SubIDend is the RElem range that SubScreenRnd rebuilds. Its start lies
     * FixBtnCount slots past the fixed elements, leaving room for the indices MOinits takes from
     * MaxID.
     */
    private static int SubIDstart = -1;
    private static int SubIDend = -1;

    /**
     * Number of fixed input elements set up by MOinits: 2 buttons, 15 top icons, 9 detail-row
     * slots and 3 lower buttons.
     */
    private static int FixBtnCount = 29;

    /**
     * Input elements from BtnIDstart up to BtnIDend form the per-page range; SubScreenRnd
     * deactivates that range before rebuilding.
     */
    private static int BtnIDstart = -1;
    private static int BtnIDend = -1;
    private static int SubBtnIDend = -1;
    /**
     * First of the three RElem entries of the lower-middle button; the third is its caption, whose
     * source row RTinputs switches.
     */
    private static int RewardBtn = -1;
    /**
     * First of nine RElem entries, three for each of the lower-left buttons whose captions are
     * FLAGSHIP, BOOSTS and MERCS.
     */
    private static int UnlockBtn = -1;
    /**
     * IconBrackets marks the top-row bracket, AchBrackets the detail-row bracket, and GiftIcons
     * the first of 20 flag icons: 13 for the top row and 7 for the detail row.
     */
    private static int IconBrackets = -1;
    private static int AchBrackets = -1;
    private static int GiftIcons = -1;

    /**
     * Read by RTinputs on pages 1 to 14 to decide whether the lower-middle button shows, with the
     * REWARD caption.
     */
    public static boolean ShowRewardBtn = false;

    /**
     * Index of the selected detail-row entry, or -1 for none. On set pages the last value (6 on
     * six-achievement pages, 5 on five-achievement pages) means the set itself; on page 14 it is a
     * race index.
     */
    public static int SelAch = -1;
    /**
     * Player level cached by ScreenInits; SubScreenRnd and RTinputs read this copy, so a level
     * change shows only after ScreenInits runs again.
     */
    private static int Plrlvl = -1;


    public static void ScreenInits(){

        MaxID = 0;

        SelAch = -1;
        UI.ResetElements();

        // Prepares the two working bitmaps: 100 holds the static art and 101 the page-specific
        // content.
        vrs.BMD[100].Initer(0, 2048, 1024, 2048, 1024, true, true);
        vrs.BMD[101].Initer(0, 1024, 256, 1024, 256, true, true);

        // Stats are reset, processed and turned into completion percentages here, before PreRnds
        // reads AchCompletions.
        Stats.ResetActives();
        Stats.ProcStatData();
        Stats.CalcAchPercents();

        Plrlvl = Plr.Level();

    }


    public static void PreRnds(){

        int i = 0;
        // Txt.RenderText renders into scratch bitmap 4, and drawPixmap then copies the region out.
        // Each render overwrites the scratch bitmap, so every copy must directly follow its own
        // render.
        Txt.SetTextFormat(Txt.UIbtnCap_TF);
        Txt.TF_spaceSize = 7;

        String txt = "";

        vrs.BMD[100].ClearPixmap(0, 0, vrs.BMD[100].Pw, vrs.BMD[100].Ph);

        UI.ElementPres(100, 4, 4, 100,                 1426, 342);
        UI.ElementPres(103, 1500, 4, 100,              44, 342);
        UI.ElementPres(100, 344, 360, 100,             532, 62);

        // The loop stacks the first three captions at x 1600 and the last three at x 1810, 45
        // pixels apart; for example, MORE INFO lands at 1600,90. RTinputs chooses REWARD or MORE
        // INFO by setting the caption's Sy to 45 or 90.
        String[] txts = {"MENU", "REWARD", "MORE INFO", "FLAGSHIP", "BOOSTS", "MERCS"};

        for(i=0; i<3; i++){

            Txt.RenderText(txts[i], -1, 0,0, 204,37, true, false);
            vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1600, i*45, 0,0, 204,37);

            Txt.RenderText(txts[i+3], -1, 0,0, 204,37, true, false);
            vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1810, i*45, 0,0, 204,37);
        }


        txt = "Stats and achievements";
        Txt.RenderText(txt, -1, 0,0, 400,37, true, false);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1600, 145, 0,0, 400,37);

        Txt.TF_wordWrap = true;
        Txt.TF_linebreakPix = 29;
        txt = "<fs24>"+vrs.ClickTapCap+" the icons above to view your stats, your progress in one of the 13 achievement sets, or your mercenary boss unlock progress.\n"+
                "Every achievement has 4 tiers. Completion of a tier comes with a reward. "+
                "An achievement set contains 5 or 6 achieves. These sets also have 4 tiers, and reward a powerful legendary ship card upon completion of a tier.";
        Txt.RenderText(txt, -1,   0,  0,   1200,200,   true,   false);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4, 453, 0,0, 1200,160);


        // Colour index 8 copies a finished icon; every other index tints a copy in bitmap 10 with
        // its hueTable entry.
        if(vrs.UIcol == 8){

            vrs.BMD[100].DrawPix(0, 360, 0, 1972,762, 48,48, true);

        }else{

            // Index 0 keeps Java's default of 0, and entry 5 evaluates to 266.
            int[] hueTable = new int[8];
            hueTable[1] = 85;
            hueTable[2] = 210;
            hueTable[3] = 306;
            hueTable[4] = 25;
            hueTable[5] = (308-42)%360;
            hueTable[6] = 180;
            hueTable[7] = 60;

            int[] hues = hueTable;

            vrs.BMD[10].DrawPix(0,0, 0, 1972,712, 48,48, false);
            Util.PixOpsCol((int)hues[vrs.UIcol], 100,100, 48,48, Color.CLEAR);
            vrs.BMD[100].DrawPix(0, 360, 10, 0,0, 48,48, true);
        }

        vrs.BMD[100].DrawPix(1600, 210, 1, 912,0, 112,112, false);


        vrs.BMD[100].DrawPix(0, 620, 1, 0,0, 900,400, false);

        vrs.BMD[100].DrawPix(900, 620, 1, 0,400, 900,100, false);

        // For each of eight race colours, three 100-pixel tiles are tinted and stacked in column
        // 900 + i*100, at rows 720, 820 and 920; the set pages later pick a column from SubScreen.
        for(i=0; i<8; i++){

            vrs.BMD[10].DrawPix(0,0, 100, 0,820,   300,100, false);
            Util.PixOpsCol(-1, 100,100,   300,100,   vrs.RaceCols[i]);

            vrs.BMD[100].DrawPix( 900+i*100, 720, 10, 0,0,     100,100, true);
            vrs.BMD[100].DrawPix( 900+i*100, 820, 10, 100,0,   100,100, true);
            vrs.BMD[100].DrawPix( 900+i*100, 920, 10, 200,0,   100,100, true);
        }

        // Four more tiles tinted with RaceCols 0, 2, 4 and 6: the first goes to 1800,620, the
        // others to x 1700 at rows 720 to 920. Page 10 shows them in this order.
        for(i=0; i<4; i++){

            vrs.BMD[10].DrawPix(0,0, 100, 300,820,   100,100, false);
            Util.PixOpsCol(-1, 100,100,   100,100,   vrs.RaceCols[i*2]);

            if(i==0)vrs.BMD[100].DrawPix( 1800, 620+i*100, 10, 0,0, 100,100, true);
            else    vrs.BMD[100].DrawPix( 1700, 620+i*100, 10, 0,0, 100,100, true);

        }


        // Average completion per set. Sets 0 to 8 average AchCompletions 0..53 in groups of six,
        // and sets 9 to 12 average 54..73 in groups of five; for example, set 9 averages entries
        // 54 to 58.
        double[] percs = new double[13];

        for(i=0; i<9; i++){
            percs[i]  = Stats.AchCompletions[0+i*6] + Stats.AchCompletions[1+i*6] + Stats.AchCompletions[2+i*6];
            percs[i] += Stats.AchCompletions[3+i*6] + Stats.AchCompletions[4+i*6] + Stats.AchCompletions[5+i*6];
            percs[i] /= 6;
        }

        for(i=0; i<4; i++){
            percs[9+i]  = Stats.AchCompletions[54+i*5] + Stats.AchCompletions[55+i*5] + Stats.AchCompletions[56+i*5];
            percs[9+i] += Stats.AchCompletions[57+i*5] + Stats.AchCompletions[58+i*5];
            percs[9+i] /= 5;
        }

        Txt.TF_charSpace = -1;

        // Labels for the 15 top icons, stacked 44 pixels apart at x 1960: STATS, the 13 set
        // averages, then MERCS. floor(x*10)/10 truncates to one decimal, so 66.666 becomes 66.6.
        for(i=0; i<15; i++){

            if(i==0)        Txt.RenderText( "<fs18>STATS"  ,-1, 0,0, 80,40, true, false);
            else if(i==14)  Txt.RenderText( "<fs18>MERCS"  ,-1, 0,0, 80,40, true, false);
            else{
                Txt.RenderText( "<fs18>"+Math.floor(percs[i-1]*10)/10+"%" ,-1, 0,0, 80,40, true, false);
            }

            vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1960, 342 + i*44, 0,0, 80,40);

        }

        // Bracket pieces copied from bitmap 0; the source row steps by 20 per UI colour, at offset
        // 4 or 14 within that band.
        vrs.BMD[100].DrawPix(1820, 740, 0, 1378,4+vrs.UIcol*20, 40,10, false);
        vrs.BMD[100].DrawPix(1860, 740, 0, 1638,4+vrs.UIcol*20, 40,10, false);

        vrs.BMD[100].DrawPix(1820, 845, 0, 1378,14+vrs.UIcol*20, 40,10, false);
        vrs.BMD[100].DrawPix(1860, 845, 0, 1638,14+vrs.UIcol*20, 40,10, false);

        vrs.BMD[100].DrawPix(1820, 860, 0, 1378,4+vrs.UIcol*20, 50,10, false);
        vrs.BMD[100].DrawPix(1870, 860, 0, 1628,4+vrs.UIcol*20, 50,10, false);

        vrs.BMD[100].DrawPix(1820, 990, 0, 1378,14+vrs.UIcol*20, 50,10, false);
        vrs.BMD[100].DrawPix(1870, 990, 0, 1628,14+vrs.UIcol*20, 50,10, false);


        // Each SimpleAdd fills slot MaxID and the code then advances MaxID, while DefaultUIelem's
        // return value is added to it. Later code reaches these slots only through the index
        // fields saved here, so inserting or removing an element shifts every index after it.
        MaxID += UI.DefaultUIelem(1,  46,22,      1508,420, MaxID, 0);
        MaxID += UI.DefaultUIelem(1,  46,472,     1508,420, MaxID, 0);

        UI.RElem[MaxID].SimpleAdd(87,92,      1426,342,  UI.Sett_DrkOpac*0.6f, 3,100, 4,4,              1426,342);    MaxID++;
        MaxID += UI.DefaultUIelem(3, 88,94, 1424,338, MaxID, 1);
            for(i=0; i<2; i++){
                UI.RElem[MaxID].SimpleAdd(86 + i*1406,92, 22,342, 1.0f * UI.Sett_BtnOpac, 4,100, 1500 + 22*i,4, 22,342);    MaxID++;
            }

        UI.RElem[MaxID].SimpleAdd(87,480,     1426,342, UI.Sett_DrkOpac*0.6f, 3,100, 4,4,              1426,342);    MaxID++;
        MaxID += UI.DefaultUIelem(3, 88,482, 1424,338, MaxID, 1);
            for(i=0; i<2; i++){
                UI.RElem[MaxID].SimpleAdd(86 + i*1406,480, 22,342, 1.0f * UI.Sett_BtnOpac, 4,100, 1500 + 22*i,4, 22,342);    MaxID++;
            }

            // Lower-right button at 1290,922 with the MENU caption from 1600,0; MOinits places
            // input element 0 on the same rectangle.
            MaxID += UI.DefaultUIelem(2, 1290,922, 264,58, MaxID, 2);

            UI.RElem[MaxID].SimpleAdd( 1320,935, 204,40,  1.0f, 9,100, 1600,0,        204,40);        MaxID++;
                UnlockBtn = MaxID;
            for(i=0; i<3; i++){
                MaxID += UI.DefaultUIelem(2, 46+i*290,922, 264,58, MaxID, 2);
                UI.RElem[MaxID].SimpleAdd( 76+i*290,935, 204,40,   1.0f, 9,100,    1810,i*45,     204,40);   MaxID++;
            }
        // Lower-middle button at 668,824, covered by input element 1.
        RewardBtn = MaxID;
        MaxID += UI.DefaultUIelem(2, 668,824, 264,58, MaxID, 2);
        UI.RElem[MaxID].SimpleAdd( 698,837,  204,40,      1.0f,9,100, 1600,45,       204,40);  MaxID++;
        UI.RElem[MaxID].SimpleAdd(534,27,  532,62,  UI.Sett_DrkOpac*0.6f, 3,100, 344,360,   532,62);   MaxID++;
        MaxID += UI.DefaultUIelem(3, 535,29, 530,58, MaxID, 1);
            UI.RElem[MaxID].SimpleAdd(600,29,  400,58,  1.0f, 6,100, 1600,132,   400,58);   MaxID++;

        UI.RElem[MaxID].SimpleAdd(200,260,  1200,160,  1.0f, 6,100, 4,440,   1200,160);   MaxID++;


        // Top icon row: 15 frames 92 pixels apart starting at x 113, each with its percentage
        // label beneath.
        for(i=0; i<15; i++){


            UI.RElem[MaxID].SimpleAdd(113 + i*92,128,   86,86,   1.0f,6,100,              1600,210,   112,112);  MaxID++;


            UI.RElem[MaxID].SimpleAdd(116 + i*92,  200,  80,40,   1.0f, 6,100,   1960,340+i*44,    80,40);  MaxID++;


        }

        UI.RElem[MaxID].SimpleAdd(118,133,   76,76,   1.0f,7,100,         300,820,     100,100);  MaxID++;


        // Icons and overlays for sets 1 to 13 on the same 92-pixel grid, starting at x 210 next to
        // the STATS icon at 118.
        for(i=0; i<9; i++){    UI.RElem[MaxID].SimpleAdd(210+i*92,133,   76,76,   1.0f,7,100,    i*100,720,     100,100);  MaxID++;  }
        for(i=0; i<3; i++){    UI.RElem[MaxID].SimpleAdd(1038+i*92,133,   76,76,  1.0f,7,100,    100+i*100,720, 100,100);  MaxID++;  }

        UI.RElem[MaxID].SimpleAdd(1314,133,   76,76,   1.0f,7,100,        600,720,     100,100);  MaxID++;
        UI.RElem[MaxID].SimpleAdd(1406,133,   76,76,   1.0f,7,100,        400,820,     100,100);  MaxID++;

        for(i=0; i<9; i++){   UI.RElem[MaxID].SimpleAdd(210+i*92,133,   76,76,    1.0f,8,100,               i*100,620,     100,100);  MaxID++;  }
        for(i=0; i<4; i++){   UI.RElem[MaxID].SimpleAdd(1038+i*92,133,   76,76,  1.0f,8,100,   1400+i*100,620, 100,100);  MaxID++;  }
        
        // Both brackets start at fixed positions; RTinputs moves them each frame.
        IconBrackets = MaxID;
        UI.RElem[MaxID].SimpleAdd(114,121,  84,119,  1.0f,6,100,    1818,738,  84,119);  MaxID++;
        AchBrackets = MaxID;
        UI.RElem[MaxID].SimpleAdd(0,490,  104,144,  1.0f,6,100,    1818,858,  104,144);  MaxID++;

        // 13 flags above the set icons and 7 for the detail row; GiftIconSetup decides which ones
        // render and where the detail ones sit.
        GiftIcons = MaxID;
        for(i=0; i<13; i++){  UI.RElem[MaxID].SimpleAdd(254+i*92,176,  48,48,   1.0f,9,100,    0,360,  48,48);  MaxID++;  }
        for(i=0; i<7; i++){   UI.RElem[MaxID].SimpleAdd(265+i*160,570,  48,48,  1.0f,9,100,    0,360,  48,48);  MaxID++;  }

        // The three page ranges start empty, FixBtnCount slots past the last fixed element.
        SubIDstart = MaxID + FixBtnCount;
        SubIDend = MaxID + FixBtnCount;
        SubBtnIDend = MaxID + FixBtnCount;


        // Because the ranges were just made empty, this first SubScreenRnd call deactivates
        // nothing and builds from SubIDstart.
        SubScreenRnd();
        GiftIconSetup();


        // Runs after every pixmap write into bitmap 100 above.
        vrs.BMD[100].DrawToTxtr();


    }



    public static void SubScreenRnd(){

        int i = 0;
        vrs.BMD[101].ClearPixmap(0, 0, vrs.BMD[101].Pw, vrs.BMD[101].Ph);

        Txt.SetTextFormat(Txt.UIbtnCap_TF);
        Txt.TF_spaceSize = 7;

        Txt.TF_linebreakPix = 32;
        Txt.TF_wordWrap = true;
        Txt.TF_charSpace = 0;

        String txt = "";

        // Elements of the previous page are turned off and the range is collapsed, so each call
        // reuses the same RElem slots from SubIDstart.
        for(i=SubIDstart; i<SubIDend; i++){  UI.RElem[i].Active = false;  }
        SubIDend = SubIDstart;

        for(i=BtnIDstart; i<BtnIDend; i++){  UI.IElem[i].Active = false;  }
        BtnIDend = BtnIDstart;


        if(SubScreen == 0){

            // MercCompletions holds three ints per race: unlocked bosses, total bosses and a level
            // sum. Only the first two are summed here, over 9 races.
            int mrcBossUnlocks = 0;
            int mrcBossTotals = 0;

            for(i=0; i<9; i++){
                mrcBossUnlocks += Stats.MercCompletions[i*3 + 0];
                mrcBossTotals  += Stats.MercCompletions[i*3 + 1];
            }

            txt = "<fs24>Level "+Plrlvl;
            // 120 is treated as the level cap and shown as max.
            if(Plrlvl == 120){
                txt += " (max)\n";
            }else{
                txt += " - "+Plr.XPtoNextLvl()+"/"+Plr.FullXPtoLevel()+" XP towards next level\n";
            }

            txt += Plr.BoostTokens()+" boost tokens - "+Plr.MercTokens()+" merc tokens\n";

            txt += "Single duel wins : "+ Msc.RndDecr(Stats.StatVals[64])+"/"+ Msc.RndDecr(Stats.StatVals[65])+" -- ";

            txt += "Unpredictable wins : "+ Msc.RndDecr(Stats.StatVals[66])+"/"+ Msc.RndDecr(Stats.StatVals[67])+"\n";

            txt += "Mercenary wins : "+ Msc.RndDecr(Stats.StatVals[68])+"/"+ Msc.RndDecr(Stats.StatVals[69])+" (" +mrcBossUnlocks+"/"+mrcBossTotals+" bosses unlocked)\n";

            txt += "Exploration wins : "+ Msc.RndDecr(Stats.StatVals[72])+"/"+ Msc.RndDecr(Stats.StatVals[73])+" -- ";

            txt += "Tactical wins : "+ Msc.RndDecr(Stats.StatVals[70])+"/"+ Msc.RndDecr(Stats.StatVals[71])+"\n";

            txt += "Achievement completion : "+Math.floor(Stats.AchCompletions[87]*10)/10+"%";

            Txt.RenderText(txt, -1, 0,0,   1024,250, true, false);
            vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0,0, 0,0, 1024,250);
            UI.RElem[SubIDend].SimpleAdd(288,486,  1024,210,  1.0f,6,101, 0,0,   1024,210);    SubIDend++;

            // Only the next unlock below level 20 is shown. For example, level 10 gets the Events
            // hint, since 13 is the first threshold it is under.
            if(Plrlvl<20){
                if(Plrlvl<5)        {   txt = "<fs24>Reach level 5 to unlock your flagship.";             }
                else if(Plrlvl<9)   {   txt = "<fs24>Reach level 9 to unlock the 'Unpredictable' game mode.";}
                else if(Plrlvl<13)  {   txt = "<fs24>Reach level 13 to unlock the Events screen.";           }
                else if(Plrlvl<16)  {   txt = "<fs24>Reach level 16 to unlock mercenaries and 'Tactical' game mode."; }
                else if(Plrlvl<18)  {   txt = "<fs24>Reach level 18 to unlock combat boosts.";                }
                else if(Plrlvl<20)  {   txt = "<fs24>Reach level 20 to unlock the Trader screen.";            }

                Txt.RenderText(txt, -1, 0,0,   1024,40, true, false);
                vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0,210, 0,0, 1024,40);
                UI.RElem[SubIDend].SimpleAdd(288,780,  1024,40,  1.0f,6,101, 0,210,   1024,40);    SubIDend++;

            }

        }



        if(SubScreen>=1 && SubScreen<=9){

            if(SelAch<0) txt = "<fs24>\n\n"+vrs.ClickTapCap+" the achievements above for more info.";
            else{
                // Six entries per set plus SelAch; for example, SubScreen 3 with SelAch 2 gives
                // 14. SelAch 6 picks the set entry 73 + SubScreen instead, which is 76 here.
                int ID = SelAch+(SubScreen-1)*6;
                if(SelAch==6) ID = 73 + SubScreen;
                txt = "<fs24>"+Stats.AchInfo( ID );
            }

            Txt.RenderText(txt, -1, 0,0,   1024,210, true, false);
            vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0,0, 0,0, 1024,210);

            // Eight 120-pixel label cells, with slot 6 skipped so the set's own percentage in slot
            // 7 stands apart from the six achievements.
            for(i=0; i<8; i++){
                if(i!=6) {

                    if(i==7) txt = "<fs24>"+Math.floor(Stats.AchCompletions[73 + SubScreen]*10)/10+"%";
                    else     txt = "<fs24>"+Math.floor(Stats.AchCompletions[i + (SubScreen-1)*6]*10)/10+"%";

                    Txt.RenderText(txt, -1, 0,0,   120,40, true, false);
                    vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0+i*120, 214, 0,0, 120,40);

                }
            }

            UI.RElem[SubIDend].SimpleAdd(288,650,   1024,210,  1.0f,6,101, 0,0,   1024,210);  SubIDend++;
            for(i=0; i<8; i++){
                if(i!=6) {

                    // Slot i goes to x 180 + i*160, so slot 7 lands at 1300, beside the set icon
                    // at 1310.
                    UI.RElem[SubIDend].SimpleAdd(180+i*160,599, 120,40,  1.0f,6,101,  i*120,214, 120,40);   SubIDend++;
                    UI.RElem[SubIDend].SimpleAdd(184+i*160,496, 112,112, 1.0f,6,100,  1600,210, 112,112);  SubIDend++;

                }
            }

            UI.RElem[SubIDend].SimpleAdd(190, 502,  100,100,  1.0f,7,100,     (SubScreen-1)*100, 720,  100,100);  SubIDend++;
            UI.RElem[SubIDend].SimpleAdd(190, 502,  100,100,  1.0f,8,100,     1200,  620,  100,100);  SubIDend++;

            UI.RElem[SubIDend].SimpleAdd(350, 502,  100,100,  1.0f,7,100,     (SubScreen-1)*100, 720,  100,100);  SubIDend++;

            // Only eight tinted race columns exist (x 900 to 1600), so set 9 takes its three tiles
            // from row 820 instead.
            if(SubScreen==9){
                for(i=0; i<3; i++){
                    UI.RElem[SubIDend].SimpleAdd(510 + i*160, 502,  100,100,  1.0f,7,100,     i*100, 820,  100,100);  SubIDend++;
                }
            }else{
                for(i=0; i<3; i++){
                    UI.RElem[SubIDend].SimpleAdd(510 + i*160, 502,  100,100,  1.0f,7,100,     900+(SubScreen-1)*100, 720+i*100, 100,100);  SubIDend++;
                }
            }

            UI.RElem[SubIDend].SimpleAdd(990, 502,  100,100,  1.0f,7,100,     (SubScreen-1)*100, 920,  100,100);  SubIDend++;

            UI.RElem[SubIDend].SimpleAdd(1310, 502,  100,100,  1.0f,7,100,     (SubScreen-1)*100, 720,  100,100);  SubIDend++;
            UI.RElem[SubIDend].SimpleAdd(1310, 502,  100,100,  1.0f,8,100,     (SubScreen-1)*100, 620,  100,100);  SubIDend++;
        }


        if(SubScreen>=10 && SubScreen<=13){

            if(SelAch<0) txt = "<fs24>\n\n"+vrs.ClickTapCap+" the achievements above for more info.";
            else{
                // Five entries per set starting at 54; for example, SubScreen 11 with SelAch 4
                // gives 63. SelAch 5 picks the set entry, which is 84 for SubScreen 11.
                int ID = 54 + (SubScreen-10)*5 + SelAch;
                if(SelAch==5) ID = 73 + SubScreen;

                txt = "<fs24>"+Stats.AchInfo( ID );
            }

            Txt.RenderText(txt, -1, 0,0,   1024,210, true, false);
            vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0,0, 0,0, 1024,210);

            for(i=0; i<7; i++){
                if(i!=5) {

                    if(i==6) txt = "<fs24>"+Math.floor(Stats.AchCompletions[73 + SubScreen]*10)/10+"%";
                    else     txt = "<fs24>"+Math.floor(Stats.AchCompletions[54 + i + (SubScreen-10)*5]*10)/10+"%";

                    Txt.RenderText(txt, -1, 0,0,   120,40, true, false);
                    vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0+i*120, 214, 0,0, 120,40);

                }
            }

            UI.RElem[SubIDend].SimpleAdd(288,650,   1024,210,  1.0f,6,101, 0,0,   1024,210);  SubIDend++;
            for(i=0; i<7; i++){
                if(i!=5){

                    UI.RElem[SubIDend].SimpleAdd(260+i*160,599, 120,40,  1.0f,6,101,  i*120,214, 120,40);   SubIDend++;
                    UI.RElem[SubIDend].SimpleAdd(264+i*160,496, 112,112, 1.0f,6,100,  1600,210, 112,112);  SubIDend++;

                }
            }

            if(SubScreen==10){
                UI.RElem[SubIDend].SimpleAdd(270, 502,  100,100,  1.0f,6,100,   1800,620,  100,100);  SubIDend++;
                for(i=1; i<4; i++){
                    UI.RElem[SubIDend].SimpleAdd(270+i*160, 502,  100,100,  1.0f,6,100,   1700,620+0+i*100,  100,100);  SubIDend++;
                }
                UI.RElem[SubIDend].SimpleAdd(910, 502,  100,100,  1.0f,6,100,   400,820,  100,100);  SubIDend++;
            }

            if(SubScreen==11){
                for(i=0; i<4; i++){
                    UI.RElem[SubIDend].SimpleAdd(270+i*160, 502,  100,100,  1.0f,6,100,   500+i*100, 820,  100,100);  SubIDend++;
                }
                UI.RElem[SubIDend].SimpleAdd(910, 502,  100,100,  1.0f,6,100,   900,620,  100,100);  SubIDend++;
            }

            if(SubScreen==12){
                for(i=0; i<3; i++){
                    UI.RElem[SubIDend].SimpleAdd(270+i*160, 502,  100,100,  1.0f,6,100,   i*100,820,  100,100);  SubIDend++;
                }
                UI.RElem[SubIDend].SimpleAdd(750, 502,  100,100,  1.0f,6,100,   500,820,  100,100);  SubIDend++;
                UI.RElem[SubIDend].SimpleAdd(910, 502,  100,100,  1.0f,6,100,   700,820,  100,100);  SubIDend++;
            }

            if(SubScreen==13){
                UI.RElem[SubIDend].SimpleAdd(270, 502,  100,100,  1.0f,6,100,   800,  920,  100,100);  SubIDend++;
                for(i=0; i<4; i++){
                    UI.RElem[SubIDend].SimpleAdd(430+i*160, 502,  100,100,  1.0f,6,100,   1000+i*100,  620,  100,100);  SubIDend++;
                }
            }

            // Source column for the set icon, indexed by SubScreen minus 10.
            int[] race = {1,2,3,6};
            UI.RElem[SubIDend].SimpleAdd( 1230, 502,  100,100,  1.0f,6,100, race[SubScreen-10]*100,720,  100,100);  SubIDend++;
            UI.RElem[SubIDend].SimpleAdd( 1230, 502,  100,100,  1.0f,7,100, 1400+(SubScreen-10)*100,620,  100,100);  SubIDend++;

        }


        if(SubScreen==14){

            if(SelAch<0) {
                txt = "<fs24>"+vrs.ClickTapCap+" a race above to check your progress.\n" +
                        "New mercenary bosses become unlocked for a race, when the sum of the highest levels at which " +
                        "you have defeated the available racial bosses crosses a certain threshold. The newly unlocked boss is chosen randomly.";

                if(Plrlvl<16) txt += "\nNOTE : the Mercenaries game mode becomes available when you reach level "+16+".";

            }else {
                txt = "<fs24>You have unlocked "+Stats.MercCompletions[SelAch*3 + 0]+
                " out of "+Stats.MercCompletions[SelAch*3 + 1]+" "+vrs.RaceNames[SelAch]+" mercenary bosses.\n";

                txt += "Across all unlocked bosses of this race, the sum of the highest levels at which they are available, is "
                        +Stats.MercCompletions[SelAch*3 + 2]+".";

                if(Stats.MercCompletions[SelAch*3 + 0] < Stats.MercCompletions[SelAch*3 + 1]){

                    // The threshold is min(7 + unlocked*3, 90) * unlocked. With 2 unlocked it is
                    // 13*2 = 26; from 28 unlocked onwards the first factor stays at 90.
                    int lvl = 7 + Stats.MercCompletions[SelAch*3 + 0]*3;
                    if(lvl>90)lvl = 90;
                    lvl*= Stats.MercCompletions[SelAch*3 + 0];

                    txt += "\nReach a combined maximum level total of "+lvl+" to unlock another boss.";
                }
            }


            Txt.RenderText(txt, -1, 0,0,   1024,210, true, false);
            vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0,0, 0,0, 1024,210);

            double perc = 0;
            for(i=0; i<9; i++){
                // Race percentage truncated to one decimal: 2 of 7 gives 285.7, which floors to
                // 285 and shows as 28.5%. A total of zero gives 0/0 = NaN, which the int cast
                // turns into 0.
                perc = (double)Stats.MercCompletions[i*3 + 0] / (double)Stats.MercCompletions[i*3 + 1];
                perc *= 1000;
                txt = "<fs24>"+((int)Math.floor(perc)/10.0)+"%";
                Txt.RenderText(txt, -1,  0,0,  100,40, true, false);
                vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, i*100,214, 0,0, 100,40);
            }

            UI.RElem[SubIDend].SimpleAdd(288,650,   1024,210,  1.0f,6,101, 0,0,   1024,210);  SubIDend++;
            for(i=0; i<9; i++){
                // Race columns are 150 pixels apart from x 150, matching the Mx values in RTinputs
                // and the bracket at 148 + SelAch*150.
                UI.RElem[SubIDend].SimpleAdd(150+i*150,599,  100,40,  1.0f,6,101,  i*100,214, 100,40);    SubIDend++;
                UI.RElem[SubIDend].SimpleAdd(150+i*150,502,  100,100, 1.0f,6,100,  i*100, 720, 100,100);  SubIDend++;
            }

        }


        vrs.BMD[101].DrawToTxtr();
    }



     public static void GiftIconSetup(){

         int i = 0;
         int j = 0;

         // All 20 flags are hidden first, so a flag clears once its condition no longer holds.
         for(i=GiftIcons; i<GiftIcons+20; i++){ UI.RElem[i].Render = false;}
         
         // A top flag rises when any achievement of the set, or the set entry 74+i, has an
         // AchTiers value above its TierRewards value, both passed through Msc.RndDecr.
         for(i=0; i<9; i++){
             for(j=0; j<6; j++){
                 if(Msc.RndDecr(Stats.AchTiers[i*6+j]) > Msc.RndDecr(Stats.TierRewards[i*6+j]) ){
                     UI.RElem[GiftIcons+i].Render = true;
                 }
             }

             if(Msc.RndDecr(Stats.AchTiers[74+i]) > Msc.RndDecr(Stats.TierRewards[74+i]) ){
                 UI.RElem[GiftIcons+i].Render = true;
             }
         }

         // The same test for sets 9 to 12, using achievements 54 + i*5 + j and set entries 83 to
         // 86.
         for(i=0; i<4; i++){
             for(j=0; j<5; j++){
                 if(Msc.RndDecr(Stats.AchTiers[54+i*5+j]) > Msc.RndDecr(Stats.TierRewards[54+i*5+j]) ){
                     UI.RElem[GiftIcons+9+i].Render = true;
                 }
             }

             if(Msc.RndDecr(Stats.AchTiers[83+i]) > Msc.RndDecr(Stats.TierRewards[83+i]) ){
                 UI.RElem[GiftIcons+9+i].Render = true;
             }
         }


         // Detail flags 13 to 18 follow the achievement slots and flag 19 follows the set slot,
         // each 75 pixels right of its icon: slot j's icon at 190 + j*160 gets its flag at 265 +
         // j*160, and the set icon at 1310 gets 1385.
         if(SubScreen>=1 && SubScreen<=9){
             for(j=0; j<6; j++){
                 if(Msc.RndDecr(Stats.AchTiers[(SubScreen-1)*6 + j])>Msc.RndDecr(Stats.TierRewards[(SubScreen-1)*6 + j])){
                     UI.RElem[GiftIcons+13+j].Render = true;
                     UI.RElem[GiftIcons+13+j].Rx = 265+j*160;
                 }
             }

             if(Msc.RndDecr(Stats.AchTiers[73 + SubScreen])>Msc.RndDecr(Stats.TierRewards[73 + SubScreen])){
                 UI.RElem[GiftIcons+19].Render = true;
                 UI.RElem[GiftIcons+19].Rx = 1385;
             }
         }

         // Five-achievement pages shift the row right by 80: icons start at 270 and flags at 345,
         // and the set flag goes to 1305 beside the icon at 1230.
         if(SubScreen>=10 && SubScreen<=13){
             for(j=0; j<5; j++){
                 if(Msc.RndDecr(Stats.AchTiers[54 + (SubScreen-10)*5+j])>Msc.RndDecr(Stats.TierRewards[54 + (SubScreen-10)*5+j])){
                     UI.RElem[GiftIcons+13+j].Render = true;
                     UI.RElem[GiftIcons+13+j].Rx = 345+j*160;
                 }
             }
             if(Msc.RndDecr(Stats.AchTiers[73 + SubScreen])>Msc.RndDecr(Stats.TierRewards[73 + SubScreen])){
                 UI.RElem[GiftIcons+19].Render = true;
                 UI.RElem[GiftIcons+19].Rx = 1305;
             }
         }

     }



    public static void MOinits(){

        int i = 0;

        // The button is given MaxID and MaxID then advances, so each glowing button owns a
        // separate RElem index. RTinputs later renders UI.RElem[GWid] while the pointer is over
        // the element.
        UI.IElem[0].SimpleAdd(1290,922,     264,58,  1, MaxID,   1268,900, 308,102, UI.Sett_GlwOpac*0.5f,9,3,  320,84,154,51);  MaxID++;
        UI.IElem[1].SimpleAdd(668,824,     264,58,  2, MaxID,   646,802, 308,102, UI.Sett_GlwOpac*0.5f,9,3, 320,84,154,51);  MaxID++;

        // Hit areas over the 15 top icons, 92 pixels apart; -1 gives them no glow.
        for(i=0; i<15; i++){
            UI.IElem[2+i].SimpleAdd(120+i*92,135,   72,96,   3+i, -1,   0,0, 0,0, 0.0f,0,  0,0,  0,0,0);
        }

        // Nine hit areas for the detail row; x is 0 here because RTinputs sets Mx for each page.
        for(i=0; i<9; i++){    UI.IElem[17+i].SimpleAdd(0,502,    100,100,   18+i, -1,   0,0, 0,0, 0.0f,0,  0,0,  0,0,0);  }

        for(i=0; i<3; i++){    UI.IElem[26 + i].SimpleAdd(46+i*290,922,     264,58,  50+i, MaxID,   24+i*290,900, 308,102, UI.Sett_GlwOpac*0.5f,9,3,  320,84,154,51);  MaxID++;  }

        // The fixed inputs occupy 0..28, so the per-page range begins at 29 and starts empty.
        BtnIDstart = FixBtnCount;
        BtnIDend = FixBtnCount;

        // Hides every glow that received a render index, so none shows before the first hover.
        for(i=0; i<FixBtnCount; i++){
            if(UI.IElem[i].GWid>=0) UI.RElem[UI.IElem[i].GWid].Render = false;
        }


    }



    public static void RTinputs(){

        int i = 0;

        // All glows are hidden first; the hover test further down turns on at most one.
        for(i=0; i<BtnIDend; i++){
            if(UI.IElem[i].GWid>=0) UI.RElem[UI.IElem[i].GWid].Render = false;
        }


        // On item pages the lower-middle button follows ShowRewardBtn and uses the REWARD caption
        // (Sy 45). On the summary page it shows MORE INFO (Sy 90) only below level 20, the same
        // range in which SubScreenRnd draws a level hint.
        if(SubScreen>0 && SubScreen<=14){
        if(ShowRewardBtn){

            UI.RElem[RewardBtn+2].Sy = 45;
            UI.IElem[1].HasMO = true;
            for(i=0; i<3; i++){       UI.RElem[RewardBtn+i].Render = true;  }

        }else{
            UI.IElem[1].HasMO = false;
            for(i=0; i<3; i++){       UI.RElem[RewardBtn+i].Render = false;  }
        }
        }

        if(SubScreen==0){
          if(Plrlvl<20){

                UI.RElem[RewardBtn+2].Sy = 90;
                UI.IElem[1].HasMO = true;
                for(i=0; i<3; i++){       UI.RElem[RewardBtn+i].Render = true;  }

          }else{
              UI.IElem[1].HasMO = false;
              for(i=0; i<3; i++){       UI.RElem[RewardBtn+i].Render = false;  }
          }
        }



        // Lower buttons shown: FLAGSHIP from level 5, MERCS from 16 and BOOSTS from 18, none
        // below 5.
        int unlBtn = 0;
        if(Plrlvl>=Plr.Unlock_mercenaries){    unlBtn = 3; }
        else{
            if(Plrlvl>=Plr.Unlock_flagship)  unlBtn = 1;
        }

        for(i=0; i<3; i++){
            UI.IElem[26+i].HasMO = false;
        }
        for(i=0; i<9; i++){
            UI.RElem[UnlockBtn+i].Render = false;
        }
        // Button i uses RElem UnlockBtn + i*3 to + i*3 + 2 and input 26 + i. BOOSTS (i equal to 1)
        // is skipped below Unlock_boosts even when the MERCS button at i equal to 2 is shown.
        for(i=0; i<unlBtn; i++){
            if(i==1 && Plrlvl<Plr.Unlock_boosts) continue;
            UI.IElem[26+i].HasMO = true;
            UI.RElem[UnlockBtn+i*3+0].Render = true;
            UI.RElem[UnlockBtn+i*3+1].Render = true;
            UI.RElem[UnlockBtn+i*3+2].Render = true;
        }


        // Detail-row hit areas stay off on the summary page. The active counts match the visible
        // slots: 7 on six-achievement pages, 6 on five-achievement pages and 9 races on page 14.
        for(i=0; i<9; i++){  UI.IElem[17+i].HasMO = false;  }

        if(SubScreen>0){

            if(SubScreen<=9){
                for(i=0; i<7; i++){  UI.IElem[17+i].HasMO = true;  }
                for(i=0; i<6; i++){  UI.IElem[17+i].Mx = 190+i*160;  }
                // The last active slot stands for the set itself, so it sits at the set icon's x
                // rather than on the 160-pixel grid.
                UI.IElem[23].Mx = 1310;
            }

            else if(SubScreen<=13){
                for(i=0; i<6; i++){  UI.IElem[17+i].HasMO = true;  }
                for(i=0; i<5; i++){  UI.IElem[17+i].Mx = 270+i*160;  }
                UI.IElem[22].Mx = 1230;
            }

            else{
                for(i=0; i<9; i++){  UI.IElem[17+i].HasMO = true;  }

                for(i=0; i<9; i++){  UI.IElem[17+i].Mx = 150+i*150;  }
            }
        }


        // Only the first active, hovered element that has a glow lights up.
        for(i=0; i<BtnIDend; i++){
            if(       UI.IElem[i].Active && UI.IElem[i].HasMO && vrs.MouseOver == UI.IElem[i].MOid
            && UI.IElem[i].GWid>=0){
                UI.RElem[UI.IElem[i].GWid].Render = true;
                break;
            }
        }



        // For example, SubScreen 3 puts the top bracket at 390, around the icon frame at 389.
        UI.RElem[IconBrackets].Rx = 114 + SubScreen*92;
      if(SelAch>=0){
          UI.RElem[AchBrackets].Render = true;

          if(SubScreen>=1 && SubScreen<=9){
              // For example, SelAch 6 gives 188 + 960 + 160 = 1308, just left of the set icon at
              // 1310.
              UI.RElem[AchBrackets].Rx = 188 + SelAch*160;
              if(SelAch==6) UI.RElem[AchBrackets].Rx+= 160;
          }
          else if(SubScreen<=13){
              UI.RElem[AchBrackets].Rx = 268 + SelAch*160;
              if(SelAch==5) UI.RElem[AchBrackets].Rx+= 160;
          }
          else{
              UI.RElem[AchBrackets].Rx = 148 + SelAch*150;
          }
      }
      else{ UI.RElem[AchBrackets].Render = false; }

    }





     public static void RTrender(SpriteBatch batch){

        int i=0,j=0,k=0;

         float CurrOpac = 1;
         if(batch.getColor().a != 1) batch.setColor(1,1,1,1);

         boolean found = false;
         int lCtr = 0;
         // Unused layer slots hold 51, so after sorting the layers in use come first in ascending
         // order, as long as they stay below 51; the draw loop reads only the first lCtr entries.
         int[] lays = new int[50];
         for(i=0; i<50; i++){ lays[i] = 50+1;  }

         int sCtr = 0;
         int[] srcs = new int[113];
         for(i=0; i<113; i++){ srcs[i] = -1;   }

         int eCtr = 0;
         int[] eles = new int[400];
         for(i=0; i<400; i++){ eles[i] = -1;   }


         // Only the first 400 elements belong to the screen itself; indices from 400 upward are
         // drawn by the dialog pass below.
         for(i=0; i<400; i++){

            if( UI.RElem[i].Active && UI.RElem[i].Render ){

                eles[eCtr] = i;
                eCtr++;

                k = UI.RElem[i].Layer;
                found = false;
                for(j=0; j<lCtr; j++ ){
                     if(lays[j] == k){found = true; break;}
                }
                if(!found){
                    lays[lCtr] = k;
                    lCtr++;
                }

                k = UI.RElem[i].Src;
                found = false;
                for(j=0; j<sCtr; j++ ){
                    if(srcs[j] == k){found = true; break;}
                }
                if(!found){
                    srcs[sCtr] = k;
                    sCtr++;
                }

            }
         }

         Arrays.sort(lays);



        vrs.UI_EleCtr = eCtr;
        vrs.UI_LayCtr = lCtr;
        vrs.UI_SrcCtr = sCtr;

        int x,y,w,h,srcX,srcY,srcW,srcH;
        x = 0;  y = 0; w = 0; h = 0;
        srcX = 0; srcY = 0;  srcW = 0; srcH = 0;

        // Draws in ascending layer order, then by source bitmap in first-seen order, then by
        // element index, so a higher layer covers a lower one whatever their indices are. Every
        // element is tested once per layer and source pair.
        for (int l=0; l<lCtr; l++) {
            for (int s=0; s<sCtr; s++) {
                for (int e=0; e<eCtr; e++) {



                    if (        UI.RElem[eles[e]].Src == srcs[s] && UI.RElem[eles[e]].Layer == lays[l]    ) {

                        x = UI.RElem[eles[e]].Rx;
                        // Elements use a top-left origin on a 1000-pixel-high canvas, while the
                        // batch draws from the bottom-left, so y is flipped: Ry 922 with Rh 58
                        // draws at y 20.
                        y = 1000 - UI.RElem[eles[e]].Ry - UI.RElem[eles[e]].Rh;
                        w = UI.RElem[eles[e]].Rw;
                        h = UI.RElem[eles[e]].Rh;

                        srcX = UI.RElem[eles[e]].Sx;
                        srcY = UI.RElem[eles[e]].Sy;
                        srcW = UI.RElem[eles[e]].Sw;
                        srcH = UI.RElem[eles[e]].Sh;

                        // setColor is called only when the opacity differs from the previous
                        // draw's.
                        if (CurrOpac != UI.RElem[eles[e]].Opac) {
                            CurrOpac = UI.RElem[eles[e]].Opac;
                            batch.setColor(1, 1, 1, CurrOpac);
                        }

                        // Unscaled, unflipped regions use the short draw overload; all others are
                        // stretched to w by h and flipped as flagged.
                        if(w==srcW && h==srcH && !UI.RElem[eles[e]].FlipH && !UI.RElem[eles[e]].FlipV ){
                            batch.draw(vrs.BMD[ srcs[s] ].Txtr,    x,y,     srcX, srcY,  w,h  );
                        }
                        else{
                            batch.draw( vrs.BMD[  srcs[s] ].Txtr,    x,y,    w,h,     srcX, srcY,  srcW,srcH,   UI.RElem[eles[e]].FlipH,UI.RElem[eles[e]].FlipV  );
                        }

                    }
                }
            }
        }


        CurrOpac = 1;
        batch.setColor(1, 1, 1, CurrOpac);


         // Dialog pass: a black cover faded by DialogFade, then elements from 400 up to
         // Dia.RelemID in index order, checking only Render, then hover glows.
         if(vrs.DialogBox > 0){

            batch.setColor(1,1,1, vrs.DialogFade.floatValue());
            batch.draw(vrs.BlackOver, 0,0, vrs.camW, vrs.camH);
             batch.setColor(1,1,1,1);

             CurrOpac = 1;

             for(int e=400; e<Dia.RelemID; e++){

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

                     if(w==srcW && h==srcH && !UI.RElem[e].FlipH && !UI.RElem[e].FlipV ){
                         batch.draw(vrs.BMD[ UI.RElem[e].Src ].Txtr,    x,y,     srcX, srcY,  w,h  );
                     }
                     else{
                         batch.draw( vrs.BMD[  UI.RElem[e].Src ].Txtr,    x,y,    w,h,     srcX, srcY,  srcW,srcH,   UI.RElem[e].FlipH,UI.RElem[e].FlipV  );
                     }

                 }
             }

             // DiaMos holds ten ints per entry, of which 4 to 9 are read. MouseOver 900 + i
             // selects entry i, whose glow comes from bitmap 6 at twice its source size, with y
             // flipped using a fixed 102-pixel height.
             for(i=0; i<Dia.DiaMoCtr; i++){

                 if(vrs.MouseOver == i+900 ){

                     batch.setColor(1,1,1,  UI.Sett_GlwOpac*0.5f);
                     batch.draw( vrs.BMD[6].Txtr,   ( Dia.DiaMos[i*10+4]),  ( 1000 - Dia.DiaMos[i*10+5] - 102),   ( Dia.DiaMos[i*10+8]*2),   ( Dia.DiaMos[i*10+9]*2), Dia.DiaMos[i*10+6], Dia.DiaMos[i*10+7], Dia.DiaMos[i*10+8], Dia.DiaMos[i*10+9],       false,false     );

                 }
            }
            batch.setColor(1, 1, 1, 1);

         }


         // The popup is drawn last, over the screen and any dialog.
         if(Pop.Active) UI.PopupRTrnd( batch );

    }






    public static void CleanUp(){

        // Releases the images behind the two working bitmaps prepared in ScreenInits.
        vrs.BMD[100].DisposeImgs();
        vrs.BMD[101].DisposeImgs();

    }


}
