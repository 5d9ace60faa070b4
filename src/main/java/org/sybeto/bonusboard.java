/*
 * Builds a cocos2d layer for viewing and buying upgrades of one bonus, chosen by
 * UserInfo.m_nSelectBonus (1 magic, 2 bombs, 3 beans, 4 wine, 5 bubbly, 6 wing). The constructor
 * lays out the background, the labels, the bonus sprite and two menu items, and fills the labels
 * from the shared GameConfig cost and level arrays. Tapping Upgrades runs Upgrades, which spends
 * UserInfo.nScore, raises the level and cost, and rewrites the labels. Close hides the layer and
 * raises GameConfig.nBonusFlag, while draw rewrites the score label every frame so that it follows
 * UserInfo.nScore.
 */
package org.sybeto;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItemFont;
import org.cocos2d.menus.MenuItemToggle;
import org.cocos2d.nodes.Label;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.types.CCColor3B;

public class bonusboard extends Layer 
{

	/**
	 * Ratio of the screen to the 480x320 design size, copied from main when the board is built; an
	 * 800x480 screen gives about 1.67 and 1.5.
	 */
	float fx;
	float fy;
	/**
	 * Screen size in pixels, also copied from main; every position below is a fraction of these.
	 */
	float size_width;
	float size_height;
	
	int kTagBean	= 0;
	int kTagBomb	= 1;
	int kTagWing	= 2;
	int kTagMagic	= 3;
	int kTagTent	= 4;
	/**
	 * Indexes into GameConfig.g_nBonusVal, GameConfig.g_nBonusLevel and the constructor's
	 * strFileName, whose images are listed in this same order, magic at 0 through wing at 5.
	 */
	int kEffectMagic	= 0;
	int kEffectBean		= 1;
	int kEffectBomb		= 2;
	int kEffectMachine	= 3;
	int kEffectWine		= 4;
	int kEffectWing		= 5;
	
	/**
	 * Kept as fields because Upgrades and draw rewrite their text after construction.
	 */
	Label lblScore;
	Label lblUpgradeMoney;
	Label lblQuality;
	Label lblLevel;
	
	Label lblBonusName;
	
	/**
	 * Layout fractions of screen height: the name and score sit at 0.7, quantity at 0.7 - 0.05 -
	 * 0.1 = 0.55 and upgrade cost at 0.7 - 0.05 - 0.3 = 0.35, with the level label placed at 0.45
	 * between them.
	 */
	static final float BonusNameline = 0.7f;
	static final float LineSpace = 0.1f;
	static final float NameSpace = 0.05f;
	
	public bonusboard()
	{
		// Cleared here and set to 1 only by Close, so while it reads 0 this board has not been
		// closed.
		GameConfig.nBonusFlag = 0;
		
		// main fills these static fields in onStart and they start at 0, so the board must be
		// built after that or every position and scale comes out zero.
		fx = main.scaled_width;
		fy = main.scaled_height;
		size_width = main.camera_width;
		size_height = main.camera_height;
		
		String[] strFileName;

		// set background
		Sprite bgSprite = Sprite.sprite("gfx/bonus_board.png");
		bgSprite.setPosition(size_width/2, size_height/2);
		// The background is stretched to 1.8 times the screen scale, so an 800-pixel-wide screen
		// gives a scale of 3.0.
		bgSprite.setScaleX(fx*1.8f);
		bgSprite.setScaleY(fy*1.8f);
		addChild(bgSprite, 0);
				
		// Menu text is 64 design units scaled by GameConfig.fy; the font name and size are static
		// settings read when the MenuItemFont items are created, so they must be set before those
		// items.
		int fontSize = (int)(64 * GameConfig.fy);
		MenuItemFont.setFontName("Marker Felt");
		MenuItemFont.setFontSize(fontSize);
		
		// The string names the method that the menu calls on this layer when the item is tapped,
		// so Upgrades and Close must keep their exact names and stay public. Both toggle states
		// show the same text.
		MenuItemToggle item1 = MenuItemToggle.item(this, "Upgrades", 
					MenuItemFont.item("Upgrades"),
					MenuItemFont.item("Upgrades")
					);
        // The menu is placed at 0,0 below, so these are plain layer coordinates: 150 scaled units
        // left of centre and a fifth of the way up.
        item1.setPosition(size_width * 0.5f - 150.f * GameConfig.fx, size_height * 0.2f);
        item1.setSelectedIndex(1);
        item1.setColor(new CCColor3B(0, 0, 255));
        
        MenuItemToggle item2 = MenuItemToggle.item(this, "Close", 
				MenuItemFont.item("Close"),
				MenuItemFont.item("Close")
				);
		item2.setPosition(size_width * 0.5f + 250.f * GameConfig.fx, size_height * 0.2f);
		item2.setSelectedIndex(1);
		item2.setColor(new CCColor3B(0, 0, 255));
		
		int titleFontSize = (int)(40 * GameConfig.fy);
		// Copies the score into GameConfig.m_nScore once; later refreshes read UserInfo.nScore
		// directly.
		GameConfig.m_nScore = UserInfo.nScore;
		String sScore = String.format("$ %d", GameConfig.m_nScore);
		lblScore = Label.label( sScore, "Marker Felt", titleFontSize);
		lblScore.setColor(new CCColor3B(0, 0, 255));
		lblScore.setPosition(size_width * 0.35f, size_height * BonusNameline);
		addChild(lblScore, 10);
		
		lblUpgradeMoney = Label.label("Upgrade cost", "Marker Felt", titleFontSize);
		lblUpgradeMoney.setPosition(size_width * 0.4f, size_height * (BonusNameline - NameSpace - LineSpace * 3));
		addChild(lblUpgradeMoney, 10);
		lblUpgradeMoney.setColor(new CCColor3B(0, 0, 255));
		
		// The quantity text is set once here and is not changed anywhere in this class.
		lblQuality = Label.label("Quantity  N/A", "Marker Felt", titleFontSize);
		lblQuality.setPosition(size_width * 0.4f, size_height * (BonusNameline - NameSpace - LineSpace));
		addChild(lblQuality, 10);
		lblQuality.setColor(new CCColor3B(0, 0, 255));
		
		lblLevel = Label.label("Current Level ", "Marker Felt", titleFontSize);
		lblLevel.setPosition(size_width * 0.4f, size_height * 0.45f);
		addChild(lblLevel, 10);
		lblLevel.setColor(new CCColor3B(0, 0, 255));
		
		// Set Bonus
		strFileName = new String[] {"gfx/magic.png", "gfx/bean.png", "gfx/bomb.png", "gfx/machine.png", "gfx/wine.png", "gfx/wing.png"};
		// Selection numbers do not follow the kEffect order: 4 is wine and 5 is the machine image
		// shown as Bubbly. For any value outside 1 to 6 no case runs, so lblBonusName stays null,
		// no sprite is added and the cost and level labels keep their placeholder text.
		switch ( UserInfo.m_nSelectBonus )
		{
		case 1:
			lblBonusName = Label.label("Magic", "Marker Felt", titleFontSize + 15);
			lblBonusName.setPosition(size_width / 2.0f + 50.0f * GameConfig.fx, size_height * BonusNameline);			
			addChild(lblBonusName, 10);
		
	        // Cost and level are read from the shared arrays, so they show what earlier upgrades
	        // left there; the /6 is the cap that Upgrades enforces.
	        String text = String.format("Upgrade cost %d", GameConfig.g_nBonusVal[kEffectMagic] );
	        String Levelstring = String.format("Current Level %d/6", GameConfig.g_nBonusLevel[kEffectMagic]);
			
			// The sprite sits right of centre at the level label's height and is drawn at z 11,
			// above the labels at z 10.
			Sprite bonusSprite = Sprite.sprite(strFileName[kEffectMagic]);
			bonusSprite.setPosition(size_width * 0.5f + 200.f * GameConfig.fx, size_height * 0.45f);
			bonusSprite.setScaleX(fx);
			bonusSprite.setScaleY(fy);
			addChild(bonusSprite, 11);
			
			lblUpgradeMoney.setString(text);
			lblLevel.setString(Levelstring);
			
			lblBonusName.setColor(new CCColor3B(0, 0, 255));
			break;
		case 2:
			lblBonusName = Label.label("Bombs", "Marker Felt", titleFontSize + 15);
			lblBonusName.setPosition(size_width / 2.0f + 50.0f * GameConfig.fx, size_height * BonusNameline);			
			addChild(lblBonusName, 10);

	        text = String.format("Upgrade cost %d", GameConfig.g_nBonusVal[kEffectBomb] );
	        // Bombs cap at 2 instead of 6, matching the limit checked in Upgrades.
	        Levelstring = String.format("Current Level %d/2", GameConfig.g_nBonusLevel[kEffectBomb]);
			
			bonusSprite = Sprite.sprite(strFileName[kEffectBomb]);
			bonusSprite.setScaleX(3.0f);
			bonusSprite.setScaleY(3.0f);
			bonusSprite.setPosition(size_width * 0.5f + 200.f * GameConfig.fx, size_height * 0.45f);
			bonusSprite.setScaleX(fx);
			bonusSprite.setScaleY(fy);
			addChild(bonusSprite, 11);
			
			lblUpgradeMoney.setString(text);
			lblLevel.setString(Levelstring);
			
			lblBonusName.setColor(new CCColor3B(0, 0, 255));
			break;
		case 3:
			lblBonusName = Label.label("Beans", "Marker Felt", titleFontSize + 15);
			lblBonusName.setPosition(size_width / 2.0f + 50.0f * fx, size_height * BonusNameline);			
			addChild(lblBonusName, 10);

	        text = String.format("Upgrade cost %d", GameConfig.g_nBonusVal[kEffectBean] );
	        Levelstring = String.format("Current Level %d/6", GameConfig.g_nBonusLevel[kEffectBean]);
			
			bonusSprite = Sprite.sprite(strFileName[kEffectBean]);
			// The bean, wine and bubbly images are drawn at twice the screen scale; magic and wing
			// use the plain scale.
			bonusSprite.setScaleX(2.0f * fx);
			bonusSprite.setScaleY(2.0f * fy);
			bonusSprite.setPosition(size_width * 0.5f + 200.f * GameConfig.fx, size_height * 0.45f);
			addChild(bonusSprite, 11);
			
			lblUpgradeMoney.setString(text);
			lblLevel.setString(Levelstring);
			
			lblBonusName.setColor(new CCColor3B(0, 0, 255));
			break;
		case 4:
			lblBonusName = Label.label("Wine", "Marker Felt", titleFontSize + 15);
			lblBonusName.setPosition(size_width / 2.0f + 50.0f * GameConfig.fx, size_height * BonusNameline);			
			addChild(lblBonusName, 10);
			
	        text = String.format("Upgrade cost %d", GameConfig.g_nBonusVal[kEffectWine] );
	        Levelstring = String.format("Current Level %d/6", GameConfig.g_nBonusLevel[kEffectWine]);
			
			bonusSprite = Sprite.sprite(strFileName[kEffectWine]);
			bonusSprite.setScaleX(2.0f * fx);
			bonusSprite.setScaleY(2.0f * fy);
			bonusSprite.setPosition(size_width * 0.5f + 200.f * GameConfig.fx, size_height * 0.45f);
			addChild(bonusSprite, 11);
			
			lblUpgradeMoney.setString(text);
			lblLevel.setString(Levelstring);
			
			lblBonusName.setColor(new CCColor3B(0, 0, 255));
			break;
		case 5:
			lblBonusName = Label.label("Bubbly", "Marker Felt", titleFontSize + 15);
			lblBonusName.setPosition(size_width / 2.0f + 50.0f * GameConfig.fx, size_height * BonusNameline);			
			addChild(lblBonusName, 10);
			
	        text = String.format("Upgrade cost %d", GameConfig.g_nBonusVal[kEffectMachine] );
	        Levelstring = String.format("Current Level %d/6", GameConfig.g_nBonusLevel[kEffectMachine]);
					
			bonusSprite = Sprite.sprite(strFileName[kEffectMachine]);
			bonusSprite.setScaleX(2.0f * fx);
			bonusSprite.setScaleY(2.0f * fy);
			bonusSprite.setPosition(size_width * 0.5f + 200.f * GameConfig.fx, size_height * 0.45f);
			addChild(bonusSprite, 11);
			
			lblUpgradeMoney.setString(text);
			lblLevel.setString(Levelstring);
			
			lblBonusName.setColor(new CCColor3B(0, 0, 255));

			break;
		case 6:
			lblBonusName = Label.label("Wing", "Marker Felt", titleFontSize + 15);
			lblBonusName.setPosition(size_width / 2.0f + 50.0f * GameConfig.fx, size_height * BonusNameline);			
			addChild(lblBonusName, 10);
			
	        text = String.format("Upgrade cost %d", GameConfig.g_nBonusVal[kEffectWing] );
	        Levelstring = String.format("Current Level %d/6", GameConfig.g_nBonusLevel[kEffectWing]);
					
			bonusSprite = Sprite.sprite(strFileName[kEffectWing]);
			bonusSprite.setScaleX(fx);
			bonusSprite.setScaleY(fy);
			bonusSprite.setPosition(size_width * 0.5f + 200.f * GameConfig.fx, size_height * 0.45f);
			addChild(bonusSprite, 11);
			
			lblUpgradeMoney.setString(text);
			lblLevel.setString(Levelstring);
			
			lblBonusName.setColor(new CCColor3B(0, 0, 255));
			break;
		}

       
		// Added at z 1, above the background at 0 but beneath the labels and the sprite.
		Menu menu = Menu.menu(item1, item2);
		menu.setPosition(0.f, 0.f);
		
        this.addChild(menu, 1);
	}

	/**
	 * Buys one level of the selected bonus. A purchase needs the level below its cap (6, or 2 for
	 * bombs) and a score strictly greater than the cost, so a score equal to the cost is refused
	 * and nothing changes. On success the cost is subtracted, the level rises, the cost grows by a
	 * per-bonus factor and all three labels are rewritten. A selection outside 1 to 6 does
	 * nothing.
	 */
	public void Upgrades()
	{
		String text;
		String Levelstring;
		
		if ( UserInfo.m_nSelectBonus == 1 )
		{
			if ( GameConfig.g_nBonusLevel[kEffectMagic] < 6 && UserInfo.nScore > GameConfig.g_nBonusVal[kEffectMagic])
			{
				UserInfo.nScore -= GameConfig.g_nBonusVal[kEffectMagic];
				GameConfig.g_nBonusLevel[kEffectMagic]++;
				// The product is a float and the compound assignment truncates the sum back to
				// int, so a cost of 100 becomes (int)(100 + 110.0) = 210.
				GameConfig.g_nBonusVal[kEffectMagic] += GameConfig.g_nBonusVal[kEffectMagic] * 1.1f;
		        text = String.format("$ %d", UserInfo.nScore);
		        lblScore.setString( text ); 
                
                text = String.format("Upgrade cost %d", GameConfig.g_nBonusVal[kEffectMagic]);
                lblUpgradeMoney.setString( text );
                
                Levelstring = String.format("Current Level %d/6", GameConfig.g_nBonusLevel[kEffectMagic]);
                lblLevel.setString(Levelstring);
			}
		}
		else if ( UserInfo.m_nSelectBonus == 2 )
		{
			if ( GameConfig.g_nBonusLevel[kEffectBomb] < 2 && UserInfo.nScore > GameConfig.g_nBonusVal[kEffectBomb])
			{
				UserInfo.nScore -= GameConfig.g_nBonusVal[kEffectBomb];
				// A bomb purchase also adds one bomb to the player's stock, on top of raising the
				// level.
				UserInfo.nBomb++;
				GameConfig.g_nBonusLevel[kEffectBomb]++;
				GameConfig.g_nBonusVal[kEffectBomb] += GameConfig.g_nBonusVal[kEffectBomb] * 1.1f;
				text = String.format("$ %d", UserInfo.nScore);
		        lblScore.setString( text ); 
                
                text = String.format("Upgrade cost %d", GameConfig.g_nBonusVal[kEffectBomb]);
                lblUpgradeMoney.setString( text );
                
                Levelstring = String.format("Current Level %d/2", GameConfig.g_nBonusLevel[kEffectBomb]);
                lblLevel.setString(Levelstring);

                if ( UserInfo.nBomb > 1 )
				{
				}
			}
		}
		else if ( UserInfo.m_nSelectBonus == 3 )
		{
			if ( GameConfig.g_nBonusLevel[kEffectBean] < 6 && UserInfo.nScore > GameConfig.g_nBonusVal[kEffectBean])
			{
				UserInfo.nScore -= GameConfig.g_nBonusVal[kEffectBean];
				GameConfig.g_nBonusLevel[kEffectBean]++;
				// Beans grow by 2.12 times, so a cost of 150 becomes 150 + 168 = 318.
				GameConfig.g_nBonusVal[kEffectBean] += GameConfig.g_nBonusVal[kEffectBean] * 1.12f;
				text = String.format("$ %d", UserInfo.nScore);
		        lblScore.setString( text ); 
                
                text = String.format("Upgrade cost %d", GameConfig.g_nBonusVal[kEffectBean]);
                lblUpgradeMoney.setString( text );
                
                Levelstring = String.format("Current Level %d/6", GameConfig.g_nBonusLevel[kEffectBean]);
                lblLevel.setString(Levelstring);
			}
		}
		else if ( UserInfo.m_nSelectBonus == 4 )
		{
			if ( GameConfig.g_nBonusLevel[kEffectWine] < 6 && UserInfo.nScore > GameConfig.g_nBonusVal[kEffectWine])
			{
				UserInfo.nScore -= GameConfig.g_nBonusVal[kEffectWine];
				GameConfig.g_nBonusLevel[kEffectWine]++;
				// Wine grows by 2.14 times, so a cost of 110 becomes 110 + 125.4, truncated to
				// 235.
				GameConfig.g_nBonusVal[kEffectWine] += GameConfig.g_nBonusVal[kEffectWine] * 1.14f;
				text = String.format("$ %d", UserInfo.nScore);
		        lblScore.setString( text ); 
                
                text = String.format("Upgrade cost %d", GameConfig.g_nBonusVal[kEffectWine]);
                lblUpgradeMoney.setString( text );
                
                Levelstring = String.format("Current Level %d/6", GameConfig.g_nBonusLevel[kEffectWine]);
                lblLevel.setString(Levelstring);
			}
		}
		else if ( UserInfo.m_nSelectBonus == 5 )
		{
			if ( GameConfig.g_nBonusLevel[kEffectMachine] < 6 && UserInfo.nScore > GameConfig.g_nBonusVal[kEffectMachine])
			{
				UserInfo.nScore -= GameConfig.g_nBonusVal[kEffectMachine];
				GameConfig.g_nBonusLevel[kEffectMachine]++;
				// Bubbly grows by 2.11 times, so 100 becomes 100 + 111 = 211.
				GameConfig.g_nBonusVal[kEffectMachine] += GameConfig.g_nBonusVal[kEffectMachine] * 1.11f;
				text = String.format("$ %d", UserInfo.nScore);
		        lblScore.setString( text ); 
                
                text = String.format("Upgrade cost %d", GameConfig.g_nBonusVal[kEffectMachine]);
                lblUpgradeMoney.setString( text );
                
                Levelstring = String.format("Current Level %d/6", GameConfig.g_nBonusLevel[kEffectMachine]);
                lblLevel.setString(Levelstring);
			}
		}
		else if ( UserInfo.m_nSelectBonus == 6 )
		{
			if ( GameConfig.g_nBonusLevel[kEffectWing] < 6 && UserInfo.nScore > GameConfig.g_nBonusVal[kEffectWing])
			{
				UserInfo.nScore -= GameConfig.g_nBonusVal[kEffectWing];
				GameConfig.g_nBonusLevel[kEffectWing]++;
				// Wing grows by 2.135 times, so a cost of 130 becomes 130 + 147.55, truncated to
				// 277.
				GameConfig.g_nBonusVal[kEffectWing] += GameConfig.g_nBonusVal[kEffectWing] * 1.135f;
				text = String.format("$ %d", UserInfo.nScore);
		        lblScore.setString( text ); 
                
                text = String.format("Upgrade cost %d", GameConfig.g_nBonusVal[kEffectWing]);
                lblUpgradeMoney.setString( text );
                
                Levelstring = String.format("Current Level %d/6", GameConfig.g_nBonusLevel[kEffectWing]);
                lblLevel.setString(Levelstring);
			}
		}
		
	}
	
	/**
	 * Only hides the layer, which stays in its scene; the flag lets other code see that the board
	 * was closed.
	 */
	public void Close()
	{
		this.setVisible(false);
		GameConfig.nBonusFlag = 1;
	}
	
	/**
	 * Runs every frame and rewrites the score from UserInfo.nScore, so changes made elsewhere show
	 * up without going through Upgrades.
	 */
	@Override
	public void draw(GL10 gl)
	{
		String text;
		text = String.format("$ %d", UserInfo.nScore);
        lblScore.setString( text ); 
	}
}
