/*
 * Builds and draws a screen with an exit button over a darkened panel that holds two text blocks.
 * ScreenInits calls UI.ResetElements and sets up BMD[100]. PreRnds renders the texts into the
 * BMD[100] pixmap and adds render elements from index 0. MOinits then adds the exit button's
 * interactive entry and continues the MaxID count, so it must follow PreRnds. Each frame, RTinputs
 * toggles the button glow and RTrender draws every active, visible element; CleanUp disposes the
 * BMD[100] images.
 */
package net.torlenix.hd3.rdr;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Arrays;

import net.torlenix.hd3.vrs;

public class Cdt 
{
	private static int MaxID = -1;
	
	private static int FixBtnCount = 1;//1 = exit btn
	
	public static void ScreenInits()
	{
		MaxID = 0;
		UI.ResetElements();
		
		vrs.BMD[100].Initer(0, 1024,1024,1024,1024, true, true);
	}
	
	public static void PreRnds()
	{
		MaxID = 0;
		int i = 0;
		
		//exit btn
		Txt.SetTextFormat(Txt.UIbtnCap_TF); Txt.TF_spaceSize = 7;
		// Each text block is rendered by Txt.RenderText and copied from the BMD[4] pixmap into its
		// own band of BMD[100]: the caption at y 13, the credits at y 60 and the supporters at y
		// 280. The bands are 37, 220 and 400 pixels tall, so they do not overlap.
		vrs.BMD[100].ClearPixmap(0, 0, vrs.BMD[100].Pw, vrs.BMD[100].Ph);
		Txt.RenderText("EXIT", -1, 0, 0, 264, 37, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 13, 0, 0, 264, 37);
		// This black block covers x 296 to 504 and rows 0 to 58, and it holds the 200x50 region at
		// 300,4 that the darkening panel element samples.
		vrs.BMD[100].Pmap.setColor(Color.BLACK); vrs.BMD[100].Pmap.fillRectangle(296, 0, 208, 58);
		
		String txt = "";
		txt = "Hidden Dimensions 3<fs24>\n\nConcept, programming, graphics, audio by :\nSam Placeholder";
		Txt.RenderText(txt, -1, 0, 0, 900, 220, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 60, 0, 0, 900, 220);
		txt = "HD3 Supporters & Alpha testers<fs24>\n\nTester One, Tester Two, Tester Three, Tester Four, Tester Five,\nTester Six, Tester Seven, Tester Eight, Tester Nine, Tester Ten,\nTester Eleven, Tester Twelve, Tester Thirteen, Tester Fourteen.";
		Txt.RenderText(txt, -1, 0, 0, 900, 400, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 280, 0, 0, 900, 400);
		
		MaxID += UI.DefaultUIelem(2, 668,922,264,58, MaxID, 0);//btn exit
		UI.RElem[MaxID].SimpleAdd(668,922,264,58, 1, 6, 100, 0,0,264,58); MaxID++;
		
		// Stretches that 200x50 region to 1000x840, so RTrender takes its scaled draw path for
		// this element.
		UI.RElem[MaxID].SimpleAdd(300,50,1024-24,1024-184, 0.6f*UI.Sett_DrkOpac, 3, 100,300,4,200,50); MaxID++;//darken& panel
		
			MaxID += UI.DefaultUIelem(5, 350,300,900,16, MaxID, 6);//elements below panel
			UI.RElem[MaxID].SimpleAdd(350,90,900,220, 1, 6, 100,0,60,900,220); MaxID++;
			UI.RElem[MaxID].SimpleAdd(350,360,900,400, 1, 6, 100,0,280,900,400); MaxID++;
		
		vrs.BMD[100].DrawToTxtr();
	}
	
	public static void MOinits()
	{
		int i = 0;
		UI.IElem[0].SimpleAdd(668,922,264,58, 1, MaxID, 646,900,308,102, UI.Sett_GlwOpac*0.5f, 9,3,320,84,154,51); MaxID++;//exit btn
		for(i = 0; i < FixBtnCount; i++){if(UI.IElem[i].GWid >= 0){UI.RElem[UI.IElem[i].GWid].Render = false;}}
	}
	public static void RTinputs()
	{
		int i = 0; int j = 0;
		// Every frame all glows are hidden first, then only the first active button whose MOid
		// equals vrs.MouseOver has its glow shown again.
		for(i = 0; i < FixBtnCount; i++){if(UI.IElem[i].GWid >= 0){UI.RElem[UI.IElem[i].GWid].Render = false;}}
		for(i = 0; i < FixBtnCount; i++)
		{
			if(UI.IElem[i].Active && UI.IElem[i].HasMO && vrs.MouseOver == UI.IElem[i].MOid)
			{
				if(UI.IElem[i].GWid >= 0){UI.RElem[UI.IElem[i].GWid].Render = true;break;}//fixed buttons glow/darken
			}
		}
	}
	public static void RTrender(SpriteBatch batch)
	{
		int i = 0; int j = 0; int k = 0;
		float CurrOpac = 1f; if(batch.getColor().a != 1){batch.setColor(1,1,1,1);}
		boolean found = false;
		
		int lCtr = 0;
		int[] lays = new int[50];//execution layer order: min > max (lowest layer first > higher layers over lower)
			// Unused slots hold 51, so after Arrays.sort the first lCtr entries are the collected
			// layers in ascending order, as long as layers stay below 51.
			for(i = 0; i < 50; i++){lays[i]=51;}
		int sCtr = 0;
		int[] srcs = new int[112+1];
			for(i = 0; i < 112+1; i++){srcs[i]=-1;}
		int eCtr = 0;
		int[] eles = new int[400];
			for(i = 0; i < 400; i++){eles[i]=-1;}
		
		for(i = 0; i < 400; i++)
		{
			if(UI.RElem[i].Active && UI.RElem[i].Render)
			{
				eles[eCtr] = i; eCtr++;
				
				k = UI.RElem[i].Layer; found = false; for(j = 0; j < lCtr; j++){if(lays[j]==k){found = true; break;}} if(!found){lays[lCtr] = k; lCtr++;}
				k = UI.RElem[i].Src; found = false; for(j = 0; j < sCtr; j++){if(srcs[j]==k){found = true; break;}} if(!found){srcs[sCtr] = k; sCtr++;}
			}
		}
		Arrays.sort(lays);
		vrs.UI_EleCtr = eCtr; vrs.UI_LayCtr = lCtr; vrs.UI_SrcCtr = sCtr;
			
		int x = 0; int y = 0; int w = 0; int h = 0; int srcX = 0; int srcY = 0; int srcW = 0; int srcH = 0;
		// Each element is checked once per layer and source pair but drawn only for its own pair,
		// so draws from one texture run together within a layer.
		for(int l = 0; l < lCtr; l++)//static layer of elements
		for(int s = 0; s < sCtr; s++)//by this source
		for(int e = 0; e < eCtr; e++)//all elements with this layer+source combo
		{
			if(UI.RElem[eles[e]].Src == srcs[s])
			{
				if(UI.RElem[eles[e]].Layer == lays[l])
				{
					x = UI.RElem[eles[e]].Rx;
					// The exit button at Ry 922 with height 58 lands at batch y 20.
					y = 1000 - UI.RElem[eles[e]].Ry - UI.RElem[eles[e]].Rh;//element Y is measured from the top, batch Y from the bottom
					w = UI.RElem[eles[e]].Rw;
					h = UI.RElem[eles[e]].Rh;
					srcX = UI.RElem[eles[e]].Sx; srcY = UI.RElem[eles[e]].Sy;
					srcW = UI.RElem[eles[e]].Sw; srcH = UI.RElem[eles[e]].Sh;
					
					if(CurrOpac != UI.RElem[eles[e]].Opac){CurrOpac = UI.RElem[eles[e]].Opac; batch.setColor(1,1,1,CurrOpac);}
					if(w==srcW&&h==srcH&&!UI.RElem[eles[e]].FlipH&&!UI.RElem[eles[e]].FlipV)
					{batch.draw(vrs.BMD[srcs[s]].Txtr, x,y, srcX,srcY, w,h);}
					else
					{
						batch.draw(vrs.BMD[srcs[s]].Txtr, x,y, w,h,
								srcX,srcY, srcW,srcH,
								UI.RElem[eles[e]].FlipH, UI.RElem[eles[e]].FlipV);
					}
				}
			}
		}
		CurrOpac = 1f; batch.setColor(1,1,1,CurrOpac);
	}
	
	public static void CleanUp()
	{
		vrs.BMD[100].DisposeImgs();
	}
}
