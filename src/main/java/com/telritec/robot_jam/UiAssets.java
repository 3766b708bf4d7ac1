/*
 * Holds one static AssetManager, the path strings the UI reads from it, and a fixed palette of
 * colors. loadCoreAssets must run first, because it creates the manager and every other method
 * reads the manager field; it queues a font plus the conveyor and box textures, then calls
 * manager.b(). loadAllAssets queues the remaining sounds, music, textures and fonts on that same
 * manager. The getters, sprite loaders, patch factories and createSkin then fetch those assets by
 * the same path strings, so every path used in a getter has to match a path queued in one of the
 * two load methods. createSkin ties the palette, fonts and patches together into one Skin of named
 * widget styles.
 */
package com.telritec.robot_jam;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

/**
 * Every member is static, so the whole program shares one manager, one palette and one set of icon
 * arrays; no member needs an instance.
 */
public class UiAssets {

    /**
     * Channels are floats from 0 to 1 in red, green, blue, alpha order, so YELLOW is full red plus
     * full green at full alpha.
     */
    public static final Color YELLOW = new Color(1,1,0,1);
    /**
     * The channels are byte values divided by 255: .5411765 × 255 = 138 and .8666667 × 255 = 221,
     * giving (138, 221, 255) at full alpha.
     */
    public static final Color LIGHT_BLUE = new Color(.5411765f, .8666667f, 1f, 1f);
    public static final Color WHITE = new Color(1,1,1,1);


    /**
     * Channels are 80, 100 and 104 out of 255; it tints the down sprite in createImageButtonStyle
     * and the second drawable of several button and checkbox styles in createSkin.
     */
    public static final Color SLATE_GRAY = new Color(.3137255f,.39215687f,.40784314f,1);
    /**
     * 0.2 × 255 = 51 on each channel; createImageButtonStyle uses it for the over sprite.
     */
    public static final Color DARK_GRAY = new Color(.2f,.2f,.2f,1);

    /**
     * BLACK and TEXT_BLACK both hold the very same Color.b instance, so a change to the fields of
     * one shows up in the other and in Color.b as well.
     */
    public static final Color BLACK = Color.b;
    public static final Color TEXT_BLACK = Color.b;
    /**
     * Used only as the text color of the "tabbed_pane" text button style.
     */
    public static final Color OLIVE = new Color(.7f, .7f, .1f, 1);

    /**
     * Channels are (26, 26, 76) out of 255; it tints scrollBackground, which backs both the select
     * box scroll style and the "tabbed_pane" scroll style.
     */
    public static final Color DEEP_NAVY = new Color(.101960786f, .101960786f, .29803923f, 1);
    /**
     * Channels are (211, 0, 148) out of 255; it tints the list patch inside the default select box
     * style.
     */
    public static final Color MAGENTA = new Color(.827451f,0f,.5803922f,1);
    /**
     * The same object as LIGHT_BLUE, not a copy, so changing either one's fields changes both.
     */
    public static final Color ACCENT_BLUE = LIGHT_BLUE;
    /**
     * Channels are (24, 24, 85) out of 255; it tints the patch stored under "ui/dialog".
     */
    public static final Color NAVY = new Color(.09411765f,.09411765f,.33333334f,1f);

    /**
     * The same channels as NAVY, but a separate object, so the text field background can be
     * changed without touching "ui/dialog".
     */
    public static final Color NAVY_BACKGROUND = new Color(.09411765f, .09411765f, .33333334f, 1f);

    /**
     * Channels are (156, 201, 208) out of 255; it is the usual tint for the first drawable of the
     * text button, select box and checkbox styles.
     */
    public static final Color PALE_BLUE = new Color(.6117647f,.7882353f,.8156863f,1f);

    /**
     * Channels are (0, 49, 150) out of 255; it tints the dialog window, the tabbed pane
     * background, the tab patches and the dismiss button.
     */
    public static final Color ROYAL_BLUE = new Color(.0f,.19215687f,.5882353f,1f);

    /**
     * Channels are (0, 67, 206) out of 255; it serves as text color for "rounded_with_shadow",
     * tints the play icon and fills the "tabbed_pane" label.
     */
    public static final Color BRIGHT_BLUE = new Color(.0f,.2627451f,.80784315f,1f);

    /**
     * Channels are (16, 25, 73) out of 255 at full alpha.
     */
    public static final Color DARK_NAVY = new Color(.0627451f, .09803922f, .28627452f, 1);

    /**
     * Alpha 0.6 makes this 60 percent opaque; createSolidRectDrawable tints with it.
     */
    public static final Color TRANSPARENT_BLACK = new Color(0f,0f,0f,.6f);

    /**
     * Channels are (219, 226, 227) out of 255.
     */
    public static final Color LIGHT_GRAY=new Color(.85882354f,.8862745f,.8901961f,1f);

    /**
     * Channels are (237, 255, 8) out of 255; it tints the shared buttonPatch that backs
     * "rounded_with_shadow" and the play button.
     */
    public static final Color LIME = new Color(.92941177f,1f,.03137255f,1f);

    /**
     * Lengths 3 and 9 match the loops over files _1.._3 and _1.._9 in the icon getters, which
     * write slot i-1; changing the file count means changing both the array size and the loop
     * bound.
     */
    private static Sprite[] presetSmallIcons = new Sprite[3];
    private static Sprite[] presetBigIcons = new Sprite[3];
    private static Sprite[] userSmallIcons = new Sprite[9];
    private static Sprite[] userBigIcons = new Sprite[9];
    /**
     * Null until loadCoreAssets runs; any method here called before that throws
     * NullPointerException on its first use of the field.
     */
    private static AssetManager manager;

    /**
     * Each sound getter hands a fixed path to manager.a and returns the result as a Sound; the
     * path must equal, character for character, one passed to manager.b in loadAllAssets, so
     * renaming a file means editing both places.
     */
    public static Sound getClickSound()
    {
        return manager.a("data/sounds/click.wav");
    }

    public static Sound getClick2Sound()
    {
        return manager.a("data/sounds/click2.wav");
    }

    public static Sound getClick3Sound()
    {
        return manager.a("data/sounds/click3.wav");
    }

    public static Sound getClick4Sound()
    {
        return manager.a("data/sounds/click4.wav");
    }

    public static Sound getClick5Sound()
    {
        return manager.a("data/sounds/click5.wav");
    }

    public static Sound getClick6Sound()
    {
        return manager.a("data/sounds/click6.wav");
    }

    public static Sound getClick7Sound()
    {
        return manager.a("data/sounds/click7.wav");
    }

    /**
     * back.wav is queued next to the click sounds at the top of loadAllAssets.
     */
    public static Sound getBackSound()
    {
        return manager.a("data/sounds/back.wav");
    }


    /**
     * The drum and effect paths below follow the same rule as the click sounds: each must also
     * appear in loadAllAssets.
     */
    public static Sound getBassDrumSound()
    {
        return manager.a("data/sounds/bass_drum.wav");
    }

    public static Sound getCrunchSound()
    {
        return manager.a("data/sounds/crunch.wav");
    }

    public static Sound getHatClosedSound()
    {
        return manager.a("data/sounds/hat_closed.wav");
    }

    public static Sound getHatOpenSound()
    {
        return manager.a("data/sounds/hat_open.wav");
    }

    public static Sound getSnareSound()
    {
        return manager.a("data/sounds/snare.wav");
    }

    public static Sound getCrashSound()
    {
        return manager.a("data/sounds/crash.wav");
    }

    public static Sound getTom1Sound()
    {
        return manager.a("data/sounds/tom1.wav");
    }

    public static Sound getTom2Sound()
    {
        return manager.a("data/sounds/tom2.wav");
    }

    public static Sound getTom3Sound()
    {
        return manager.a("data/sounds/tom3.wav");
    }

    public static Sound getTom4Sound()
    {
        return manager.a("data/sounds/tom4.wav");
    }

    public static Sound getTick1Sound()
    {
        return manager.a("data/sounds/tick1.wav");
    }

    public static Sound getTick2Sound()
    {
        return manager.a("data/sounds/tick2.wav");
    }

    public static Sound getSteamSound()
    {
        return manager.a("data/sounds/steam.wav");
    }

    public static Sound getClank1Sound()
    {
        return manager.a("data/sounds/clank1.wav");
    }

    public static Sound getClank2Sound()
    {
        return manager.a("data/sounds/clank2.wav");
    }

    public static Sound getClank3Sound()
    {
        return manager.a("data/sounds/clank3.wav");
    }

    public static Sound getWhistle1Sound()
    {
        return manager.a("data/sounds/whistle1.wav");
    }

    public static Sound getWhistle2Sound()
    {
        return manager.a("data/sounds/whistle2.wav");
    }

    public static Sound getWhistle3Sound()
    {
        return manager.a("data/sounds/whistle3.wav");
    }

    /**
     * Pitched sounds use a name_note file pattern, e.g. pulse_c4.wav, and each instrument has
     * three notes, each queued separately.
     */
    public static Sound getPulseC4Sound()
    {
        return manager.a("data/sounds/pulse_c4.wav");
    }

    public static Sound getPulseG4Sound()
    {
        return manager.a("data/sounds/pulse_g4.wav");
    }

    public static Sound getPulseD5Sound()
    {
        return manager.a("data/sounds/pulse_d5.wav");
    }

    public static Sound getFrankC3Sound()
    {
        return manager.a("data/sounds/frank_c3.wav");
    }

    public static Sound getFrankG3Sound()
    {
        return manager.a("data/sounds/frank_g3.wav");
    }

    public static Sound getFrankD4Sound()
    {
        return manager.a("data/sounds/frank_d4.wav");
    }

    public static Sound getBoomerC3Sound()
    {
        return manager.a("data/sounds/boomer_c3.wav");
    }

    public static Sound getBoomerG3Sound()
    {
        return manager.a("data/sounds/boomer_g3.wav");
    }

    public static Sound getBoomerD4Sound()
    {
        return manager.a("data/sounds/boomer_d4.wav");
    }

    public static Sound getBuzzC3Sound()
    {
        return manager.a("data/sounds/buzz_c3.wav");
    }

    public static Sound getBuzzG3Sound()
    {
        return manager.a("data/sounds/buzz_g3.wav");
    }

    public static Sound getBuzzD4Sound()
    {
        return manager.a("data/sounds/buzz_d4.wav");
    }

    /**
     * The bertha pair is the only set with two notes, c5 and c6.
     */
    public static Sound getBerthaC5Sound()
    {
        return manager.a("data/sounds/bertha_c5.wav");
    }

    public static Sound getBerthaC6Sound()
    {
        return manager.a("data/sounds/bertha_c6.wav");
    }

    public static Sound getWhirlyC4Sound()
    {
        return manager.a("data/sounds/whirly_c4.wav");
    }

    public static Sound getWhirlyG4Sound()
    {
        return manager.a("data/sounds/whirly_g4.wav");
    }

    public static Sound getWhirlyD5Sound()
    {
        return manager.a("data/sounds/whirly_d5.wav");
    }

    /**
     * The getter names say Ob3000, but the files use the shorter ob_ prefix, matching ob_c3, ob_g3
     * and ob_d4 in loadAllAssets.
     */
    public static Sound getOb3000C3Sound()
    {
        return manager.a("data/sounds/ob_c3.wav");
    }

    public static Sound getOb3000G3Sound()
    {
        return manager.a("data/sounds/ob_g3.wav");
    }

    public static Sound getOb3000D4Sound()
    {
        return manager.a("data/sounds/ob_d4.wav");
    }

    /**
     * The path mixes upper and lower case and ends in 1; the queued path in loadAllAssets has to
     * match it exactly.
     */
    public static Sound getPhaseJumpSound()
    {
        return manager.a("data/sounds/phaseJump1.wav");
    }

    public static Sound getToLabSound()
    {
        return manager.a("data/sounds/to_lab.wav");
    }

    /**
     * Queued with Music.class rather than Sound.class, which is why the return type here is Music.
     */
    public static Music getMusic()
    {
       return manager.a("data/music.ogg");
    }

    /**
     * Every font getter reruns the e().k().a chain with Linear passed twice on each call, rather
     * than once at load time, so calling a getter repeatedly repeats that step.
     */
    public static BitmapFont getFont70()
    {
        BitmapFont font = manager.a("data/fonts/heavy_data_70.fnt");
        font.e().k().a(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return font;
    }

    public static BitmapFont getFont50()
    {
        BitmapFont font = manager.a("data/fonts/heavy_data_50.fnt");
        font.e().k().a(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return font;
    }

    /**
     * heavy_data_112.fnt is queued only in loadCoreAssets, so this getter depends on the core
     * load, not on loadAllAssets.
     */
    public static BitmapFont getFont112()
    {
        BitmapFont font = manager.a("data/fonts/heavy_data_112.fnt");
        font.e().k().a(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return font;
    }

    public static Sound getPopSound()
    {
        return manager.a("data/sounds/pop.wav");
    }

    public static Sound getUnplugSound()
    {
        return manager.a("data/sounds/unplug.wav");
    }

    public static BitmapFont getAkashi44Font()
    {
        BitmapFont font = manager.a("data/fonts/akashi_44.fnt");
        font.e().k().a(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return font;
    }

    public static BitmapFont getEbrima62Font()
    {
        BitmapFont font = manager.a("data/fonts/ebrima_62_ext.fnt");
        font.e().k().a(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return font;
    }

    /**
     * Unlike the other font getters, this one also passes .75f through font.k().a before the
     * filter chain, on every call.
     */
    public static BitmapFont getArial48Font()
    {
        BitmapFont font = manager.a("data/fonts/arial48.fnt");
        font.k().a(.75f);
        font.e().k().a(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return font;
    }

    public static Sound getScrollSound()
    {
        return manager.a("data/sounds/scroll.wav");
    }

    public static Sound getJamSound()
    {
        return manager.a("data/sounds/jam.wav");
    }

    public static Sound getMenuToggleSound()
    {
        return manager.a("data/sounds/menu_toggle.wav");
    }

    public static Sound getOpenListSound()
    {
        return manager.a("data/sounds/open_list.wav");
    }

    // queues everything except the core assets; the caller drives the actual loading
    public static void loadAllAssets()
    {
        // The manager field must already hold the instance made by loadCoreAssets, or this first
        // line throws NullPointerException.
        manager.b("data/sounds/click.wav", Sound.class);
        manager.b("data/sounds/click2.wav", Sound.class);
        manager.b("data/sounds/click3.wav", Sound.class);
        manager.b("data/sounds/click4.wav", Sound.class);
        manager.b("data/sounds/click5.wav", Sound.class);
        manager.b("data/sounds/click6.wav", Sound.class);
        manager.b("data/sounds/click7.wav", Sound.class);
        manager.b("data/sounds/back.wav", Sound.class);


        // to_lab.wav sits here rather than beside getToLabSound; the order of these calls does not
        // affect which paths the getters can use.
        manager.b("data/sounds/to_lab.wav", Sound.class);
        manager.b("data/sounds/bass_drum.wav", Sound.class);
        manager.b("data/sounds/crunch.wav", Sound.class);
        manager.b("data/sounds/hat_closed.wav", Sound.class);
        manager.b("data/sounds/hat_open.wav", Sound.class);
        manager.b("data/sounds/snare.wav", Sound.class);
        manager.b("data/sounds/crash.wav", Sound.class);
        manager.b("data/sounds/tom1.wav", Sound.class);
        manager.b("data/sounds/tom2.wav", Sound.class);
        manager.b("data/sounds/tom3.wav", Sound.class);
        manager.b("data/sounds/tom4.wav", Sound.class);
        manager.b("data/sounds/tick1.wav", Sound.class);
        manager.b("data/sounds/tick2.wav", Sound.class);
        manager.b("data/sounds/steam.wav", Sound.class);
        manager.b("data/sounds/clank1.wav", Sound.class);
        manager.b("data/sounds/clank2.wav", Sound.class);
        manager.b("data/sounds/clank3.wav", Sound.class);
        manager.b("data/sounds/whistle1.wav", Sound.class);
        manager.b("data/sounds/whistle2.wav", Sound.class);
        manager.b("data/sounds/whistle3.wav", Sound.class);
        manager.b("data/sounds/pulse_c4.wav", Sound.class);
        manager.b("data/sounds/pulse_g4.wav", Sound.class);
        manager.b("data/sounds/pulse_d5.wav", Sound.class);
        manager.b("data/sounds/frank_c3.wav", Sound.class);
        manager.b("data/sounds/frank_g3.wav", Sound.class);
        manager.b("data/sounds/frank_d4.wav", Sound.class);
        manager.b("data/sounds/bertha_c5.wav", Sound.class);
        manager.b("data/sounds/bertha_c6.wav", Sound.class);
        manager.b("data/sounds/whirly_c4.wav", Sound.class);
        manager.b("data/sounds/whirly_g4.wav", Sound.class);
        manager.b("data/sounds/whirly_d5.wav", Sound.class);
        manager.b("data/sounds/ob_c3.wav", Sound.class);
        manager.b("data/sounds/ob_g3.wav", Sound.class);
        manager.b("data/sounds/ob_d4.wav", Sound.class);
        manager.b("data/sounds/boomer_c3.wav", Sound.class);
        manager.b("data/sounds/boomer_g3.wav", Sound.class);
        manager.b("data/sounds/boomer_d4.wav", Sound.class);
        manager.b("data/sounds/buzz_c3.wav", Sound.class);
        manager.b("data/sounds/buzz_g3.wav", Sound.class);
        manager.b("data/sounds/buzz_d4.wav", Sound.class);
        manager.b("data/sounds/phaseJump1.wav", Sound.class);
        manager.b("data/sounds/pop.wav", Sound.class);
        manager.b("data/sounds/unplug.wav", Sound.class);
        manager.b("data/sounds/scroll.wav", Sound.class);
        manager.b("data/sounds/jam.wav", Sound.class);
        manager.b("data/sounds/menu_toggle.wav", Sound.class);
        manager.b("data/sounds/open_list.wav", Sound.class);
        // The one Music entry; every other audio file is queued as Sound.
        manager.b("data/music.ogg", Music.class);
        // Texture entries include both files read through loadTexture or loadSprite by callers and
        // the patch textures that the create*Patch factories read.
        manager.b("data/background.png", Texture.class);
        manager.b("data/shooting_star.png", Texture.class);
        manager.b("data/arrow.png", Texture.class);
        manager.b("data/about.png", Texture.class);
        manager.b("data/to_main.png", Texture.class);
        manager.b("data/copyright.png", Texture.class);
        // These two paths sit outside the data folder, so callers must pass them with their own
        // folder prefix.
        manager.b("steambot/cloud.png", Texture.class);
        manager.b("bassbot/soundwave.png", Texture.class);
        manager.b("data/controller.png", Texture.class);
        manager.b("data/controller_unplugged.png", Texture.class);
        manager.b("data/off.png", Texture.class);
        manager.b("data/on.png", Texture.class);
        manager.b("data/slider.png", Texture.class);
        manager.b("data/slider_knob.png", Texture.class);
        manager.b("data/to_lab.png", Texture.class);
        manager.b("data/repo.png", Texture.class);
        manager.b("data/back.png", Texture.class);
        manager.b("data/arrow_l.png", Texture.class);
        manager.b("data/arrow_r.png", Texture.class);
        manager.b("data/arrow_l_big.png", Texture.class);
        manager.b("data/arrow_r_big.png", Texture.class);
        manager.b("data/arrow_l_small.png", Texture.class);
        manager.b("data/arrow_r_small.png", Texture.class);
        manager.b("data/arrow_up.png", Texture.class);
        manager.b("data/arrow_down.png", Texture.class);
        manager.b("data/main_menu.png", Texture.class);
        manager.b("data/logo.png", Texture.class);
        // solid_rounded, framed, solid_rect, rect_shadow, button, tab_unchecked,
        // tabbed_pane_background and scroll_knob are read by the patch factories, which createSkin
        // needs; createSkin cannot run before these are available.
        manager.b("data/solid_rounded.png", Texture.class);
        manager.b("data/framed.png", Texture.class);
        manager.b("data/solid_rect.png", Texture.class);
        manager.b("data/rect_shadow.png", Texture.class);
        manager.b("data/button.png", Texture.class);
        manager.b("data/tab_unchecked.png", Texture.class);
        manager.b("data/oval_small.png", Texture.class);
        manager.b("data/record_0.png", Texture.class);
        manager.b("data/record_2.png", Texture.class);
        manager.b("data/solo_off.png", Texture.class);
        manager.b("data/solo_on.png", Texture.class);
        manager.b("data/menu_background.png", Texture.class);
        manager.b("data/new_pattern.png", Texture.class);
        manager.b("data/delete.png", Texture.class);
        manager.b("data/duplicate.png", Texture.class);
        manager.b("data/circle.png", Texture.class);
        manager.b("data/cursor.png", Texture.class);
        manager.b("data/scroll_knob.png", Texture.class);
        manager.b("data/compubot_small.png", Texture.class);
        manager.b("data/compubot_small_off.png", Texture.class);
        manager.b("data/frank_small.png", Texture.class);
        manager.b("data/frank_small_off.png", Texture.class);
        manager.b("data/steambot_small.png", Texture.class);
        manager.b("data/steambot_small_off.png", Texture.class);
        manager.b("data/bertha_small.png", Texture.class);
        manager.b("data/bertha_small_off.png", Texture.class);
        manager.b("data/whirly_small.png", Texture.class);
        manager.b("data/whirly_small_off.png", Texture.class);
        manager.b("data/crash_small.png", Texture.class);
        manager.b("data/crash_small_off.png", Texture.class);
        manager.b("data/ob3000_small.png", Texture.class);
        manager.b("data/ob3000_small_off.png", Texture.class);
        manager.b("data/boomer_small.png", Texture.class);
        manager.b("data/boomer_small_off.png", Texture.class);
        manager.b("data/buzz_small.png", Texture.class);
        manager.b("data/buzz_small_off.png", Texture.class);
        manager.b("data/unknown_small.png", Texture.class);
        manager.b("data/preset_to_user.png", Texture.class);
        manager.b("data/tabbed_pane_background.png", Texture.class);
        manager.b("data/up_big.png", Texture.class);
        manager.b("data/down_big.png", Texture.class);
        manager.b("data/x.png", Texture.class);
        manager.b("data/play.png", Texture.class);
        manager.b("data/buy.png", Texture.class);
        manager.b("data/robot_shadow.png", Texture.class);
        manager.b("data/biopic_background.png", Texture.class);
        manager.b("data/unknown_biopic.png", Texture.class);
        manager.b("data/WHIRLY_biopic.png", Texture.class);
        manager.b("data/OB3000_biopic.png", Texture.class);
        manager.b("data/BERTHA_biopic.png", Texture.class);
        manager.b("data/BOOMER_biopic.png", Texture.class);
        manager.b("data/BUZZ_biopic.png", Texture.class);

        manager.b("data/function_overlay.png", Texture.class);


        // Two files per pass over i = 1..3 queues six files, e.g.
        // preset_pattern_labels_small_1.png and preset_pattern_labels_big_1.png, matching
        // getPresetSmallIcons and getPresetBigIcons.
        for(int i = 1; i <= 3; i++)
        {
            manager.b("data/preset_pattern_labels_small_" + i + ".png", Texture.class);
            manager.b("data/preset_pattern_labels_big_" + i + ".png", Texture.class);
        }

        // Two files per pass over i = 1..9 queues eighteen files for the user icon getters.
        for(int i = 1; i <= 9; i++)
        {
            manager.b("data/user_pattern_labels_small_" + i + ".png", Texture.class);
            manager.b("data/user_pattern_labels_big_" + i + ".png", Texture.class);
        }

        // Five fonts are queued here; heavy_data_112 is left out because loadCoreAssets already
        // queues it.
        manager.b("data/fonts/heavy_data_70.fnt", BitmapFont.class);
        manager.b("data/fonts/heavy_data_50.fnt", BitmapFont.class);
        manager.b("data/fonts/akashi_44.fnt", BitmapFont.class);
        manager.b("data/fonts/ebrima_62_ext.fnt", BitmapFont.class);
        manager.b("data/fonts/arial48.fnt", BitmapFont.class);

    }

    /**
     * Meant to be the first call into this class. Each call stores a new AssetManager in the
     * field, so anything queued on an earlier manager is no longer reachable through any method
     * here.
     */
    public static void loadCoreAssets()
    {
        manager = new AssetManager();
        // Only eight paths are queued here: one font and seven textures, which loadTexture or
        // loadSprite can return later by path.
        manager.b("data/fonts/heavy_data_112.fnt", BitmapFont.class);
        manager.b("data/conveyor.png", Texture.class);
        manager.b("data/box1.png", Texture.class);
        manager.b("data/box2.png", Texture.class);
        manager.b("data/box3.png", Texture.class);
        manager.b("data/box1b.png", Texture.class);
        manager.b("data/box2b.png", Texture.class);
        manager.b("data/box3b.png", Texture.class);
        // Called only after the eight paths are queued; loadAllAssets ends with no matching call.
        manager.b();
    }

    public static void clearAssets()
    {

        // The field still refers to the same manager afterwards, so later calls to loadAllAssets
        // or the getters go to this same object.
        manager.c();

    }

    static AssetManager getManager()
    {
        // Package-private, so only classes in this package can reach the shared manager directly.
        return manager;
    }

    /**
     * The path may be any texture queued by either load method, such as data/conveyor.png; the
     * filter is set to Linear on both arguments on every call.
     */
    public static Texture loadTexture(String path)
    {
        Texture texture = manager.a(path);
        texture.a(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return texture;
    }

    /**
     * Builds a new Sprite on each call around the texture for the path, so one path can give
     * several sprites that are tinted independently, as createImageButtonStyle does with three.
     */
    public static Sprite loadSprite(String path)
    {
        Texture texture = manager.a(path);
        texture.a(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return new Sprite(texture);
    }

    public static Sprite loadTintedSprite(String path, Color color)
    {
        // The filter setup in loadSprite runs first; the color is then passed to sprite.a on this
        // new sprite only.
        Sprite sprite = loadSprite(path);
        sprite.a(color);
        return sprite;
    }

    /**
     * Builds a new Skin on each call from the fonts, palette and patch factories, so the files
     * queued in loadAllAssets must be available first. The names "default", "tabbed_pane" and
     * "tutorial" are each passed more than once, every time with a style of a different class, and
     * patch and drawable are reassigned between styles.
     */
    public static Skin createSkin()
    {
        Skin temp = new Skin();

        BitmapFont font70 = getFont70();
        // All four label styles pair a font with YELLOW and set no background.
        temp.a("default", new Label.LabelStyle(font70, YELLOW));

        BitmapFont font50 = getFont50();
        temp.a("rounded_with_shadow", new Label.LabelStyle(font50, YELLOW));

        BitmapFont akashi44 = getAkashi44Font();
        temp.a("akashi", new Label.LabelStyle(akashi44, YELLOW));

        BitmapFont ebrima = getEbrima62Font();
        temp.a("ebrima", new Label.LabelStyle(ebrima, YELLOW));

        // The default select box style holds the akashi font, Color.b (the same instance as
        // BLACK), a pale blue box, a scroll pane style and a list style.
        SelectBox.SelectBoxStyle ts = new SelectBox.SelectBoxStyle();
        ts.a = akashi44;
        ts.b = Color.b;

        // This first default patch also gets a(10, 10, 5, 5), the same four ints used by most
        // PALE_BLUE and SLATE_GRAY patches below.
        com.badlogic.gdx.graphics.g2d.e patch = getDefaultPatch();
        patch.a(PALE_BLUE);
        patch.a(10, 10, 5, 5);
        com.badlogic.gdx.scenes.scene2d.utils.i drawable = new com.badlogic.gdx.scenes.scene2d.utils.i(patch);
        ts.d = drawable;
        // The scroll pane style is created empty here and has only the fields a and f set next.
        ts.e = new ScrollPane.ScrollPaneStyle();

        // kept for the "tabbed_pane" scroll style at the end
        com.badlogic.gdx.graphics.g2d.e scrollBackground = createSolidRectPatch();
        scrollBackground.a(DEEP_NAVY);
        drawable = new com.badlogic.gdx.scenes.scene2d.utils.i(scrollBackground);
        ts.e.a = drawable;

        // scroll_knob.png is built with 16, 16, 28, 28 and tinted ACCENT_BLUE, which is
        // LIGHT_BLUE.
        patch = createScrollKnobPatch();
        patch.a(ACCENT_BLUE);
        drawable = new com.badlogic.gdx.scenes.scene2d.utils.i(patch);
        ts.e.f = drawable;

        // The list reuses the akashi font, with YELLOW and LIGHT_BLUE as its two colors and a
        // MAGENTA solid rectangle as drawable d.
        ts.f = new List.ListStyle();

        ts.f.a = akashi44;
        ts.f.b = YELLOW;
        ts.f.c = LIGHT_BLUE;

        patch = createSolidRectPatch();
        patch.a(MAGENTA);
        drawable = new com.badlogic.gdx.scenes.scene2d.utils.i(patch);
        ts.f.d = drawable;

        temp.a("default", ts);

        TextButton.TextButtonStyle sts = new TextButton.TextButtonStyle();
        // A fresh default patch, so tinting it PALE_BLUE does not touch the one held by the select
        // box style.
        patch = getDefaultPatch();
        sts.s = akashi44;
        sts.t = BLACK;
        sts.u = TEXT_BLACK;

        patch.a(PALE_BLUE);
        drawable = new com.badlogic.gdx.scenes.scene2d.utils.i(patch);
        // 450 is passed to e on the first drawable only; the SLATE_GRAY drawable built below gets
        // no such call.
        drawable.e(450f);
        sts.a = drawable;


        patch = getDefaultPatch();
        patch.a(SLATE_GRAY);
        patch.a(10, 10, 5, 5);
        drawable = new com.badlogic.gdx.scenes.scene2d.utils.i(patch);
        sts.b = drawable;
        temp.a("default", sts);


        // the button patches are reused by the play button style below
        com.badlogic.gdx.graphics.g2d.e buttonPatch = createButtonPatch();
        TextButton.TextButtonStyle lts = new TextButton.TextButtonStyle();
        lts.s = ebrima;
        lts.t = BRIGHT_BLUE;
        lts.u = TEXT_BLACK;
        // The four ints are set before the tint here, and after it on buttonDownPatch; both
        // patches end with the same ints and different colors.
        buttonPatch.a(8,24,8,24);
        buttonPatch.a(LIME);
        drawable = new com.badlogic.gdx.scenes.scene2d.utils.i(buttonPatch);
        lts.a = drawable;


        com.badlogic.gdx.graphics.g2d.e buttonDownPatch = createButtonPatch();
        buttonDownPatch.a(SLATE_GRAY);
        buttonDownPatch.a(8,24,8,24);
        drawable = new com.badlogic.gdx.scenes.scene2d.utils.i(buttonDownPatch);
        lts.b = drawable;

        temp.a("rounded_with_shadow", lts);

        patch = getDefaultPatch();
        // "medium_width" follows the default text button pattern, but both drawables get e(300).
        TextButton.TextButtonStyle mts = new TextButton.TextButtonStyle();
        mts.s = akashi44;
        mts.t = BLACK;
        mts.u = TEXT_BLACK;
        patch.a(PALE_BLUE);
        patch.a(10,10,10,10);
        mts.a = new com.badlogic.gdx.scenes.scene2d.utils.i(patch);
        mts.a.e(300);
        patch = getDefaultPatch();
        patch.a(SLATE_GRAY);
        patch.a(10,10,5,5);
        mts.b = new com.badlogic.gdx.scenes.scene2d.utils.i(patch);
        mts.b.e(300);
        // f and b hold the same drawable object, so the two states show the same SLATE_GRAY patch.
        mts.f = mts.b;
        mts.y = TEXT_BLACK;
        temp.a("medium_width", mts);

        patch = getDefaultPatch();
        // "short" passes 180 to e on the first drawable only; kts.b, shared with kts.f, gets no e
        // call.
        TextButton.TextButtonStyle kts = new TextButton.TextButtonStyle();
        kts.s = akashi44;
        kts.t = BLACK;
        kts.u = TEXT_BLACK;
        patch.a(PALE_BLUE);
        patch.a(10,10,10,10);
        kts.a = new com.badlogic.gdx.scenes.scene2d.utils.i(patch);
        kts.a.e(180);
        patch = getDefaultPatch();
        patch.a(SLATE_GRAY);
        patch.a(10,10,5,5);
        kts.b = new com.badlogic.gdx.scenes.scene2d.utils.i(patch);
        kts.f = kts.b;
        kts.y = TEXT_BLACK;
        temp.a("short", kts);

        patch = createSolidRoundedPatch();
        patch.a(ROYAL_BLUE);
        // The dialog window uses the 112-free font70 with Color.z over a ROYAL_BLUE rounded patch.
        Window.WindowStyle st = new Window.WindowStyle(font70,  Color.z, new com.badlogic.gdx.scenes.scene2d.utils.i(patch));
        temp.a("dialog", st);

        // "ui/dialog" stores the patch object itself rather than a style wrapping it, tinted NAVY,
        // with 20, 20, 40, 40.
        patch = createSolidRectPatch();
        patch.a(20,20,40,40);
        patch.a(NAVY);

        temp.a("ui/dialog", patch);

        // The checkbox style has two default patches, PALE_BLUE for a and Color.f for b, both with
        // 10, 10, 5, 5.
        CheckBox.CheckBoxStyle chbts = new CheckBox.CheckBoxStyle();
        chbts.s = akashi44;
        chbts.t = BLACK;

        patch = getDefaultPatch();
        patch.a(PALE_BLUE);
        patch.a(10,10,5,5);
        chbts.a = new com.badlogic.gdx.scenes.scene2d.utils.i(patch);

        patch = getDefaultPatch();
        patch.a(Color.f);
        patch.a(10,10,5,5);
        chbts.b = new com.badlogic.gdx.scenes.scene2d.utils.i(patch);

        temp.a("default", chbts);

        TextField.TextFieldStyle tts = new TextField.TextFieldStyle();
        // The text field background is a solid rectangle with 20, 20, 5, 5, tinted
        // NAVY_BACKGROUND.
        patch = createSolidRectPatch();
        patch.a(20,20,5,5);
        patch.a(NAVY_BACKGROUND);
        drawable = new com.badlogic.gdx.scenes.scene2d.utils.i(patch);
        tts.e = drawable;


        // The cursor sprite and the text color at tts.b both use Color.s, so typed text and cursor
        // share one color.
        Sprite trayHandle = loadTintedSprite("data/cursor.png", Color.s);
        tts.h = new com.badlogic.gdx.scenes.scene2d.utils.l(trayHandle);

        tts.a = akashi44;
        tts.b = Color.s;

        temp.a("textfield", tts);

        Label.LabelStyle dialogStyle = new Label.LabelStyle(ebrima, YELLOW);
        // The tutorial label's background is the framed patch with 50 on all four ints and no
        // tint.
        patch = createFramedPatch();
        patch.a(50,50,50,50);
        dialogStyle.c = new com.badlogic.gdx.scenes.scene2d.utils.i(patch);
        temp.a("tutorial", dialogStyle);

        // A second framed patch is built rather than reusing the one above, so the tutorial label
        // and window never share a patch object.
        patch = createFramedPatch();
        patch.a(50,50,50,50);
        temp.a("tutorial", new Window.WindowStyle(ebrima, Color.n_2, new com.badlogic.gdx.scenes.scene2d.utils.i(patch)));

        // createTabbedPanePatch tints the patch ROYAL_BLUE itself, so no tint call follows here.
        patch = createTabbedPanePatch();
        temp.a("tabbed_pane", new Window.WindowStyle(font70, Color.z, new com.badlogic.gdx.scenes.scene2d.utils.i(patch)));

        // This ROYAL_BLUE rounded patch is shared: ttps.d and all three dismiss drawables wrap
        // this same object, and the a(10, 10, 2, 10) call below applies to all of them.
        patch = createSolidRoundedPatch();
        patch.a(ROYAL_BLUE);


        TextButton.TextButtonStyle ttps = new TextButton.TextButtonStyle();
        ttps.s = font70;
        ttps.t = OLIVE;
        ttps.u = TEXT_BLACK;
        ttps.w = YELLOW;

        patch.a(10, 10, 2, 10);
        ttps.d = new com.badlogic.gdx.scenes.scene2d.utils.i(patch);


        // The unchecked tab uses its own texture and is tinted ROYAL_BLUE with the same 10, 10, 2,
        // 10 as the checked one.
        com.badlogic.gdx.graphics.g2d.e patchTabUnchecked = createTabUncheckedPatch();
        patchTabUnchecked.a(ROYAL_BLUE);
        patchTabUnchecked.a(10,10,2,10);
        ttps.a = new com.badlogic.gdx.scenes.scene2d.utils.i(patchTabUnchecked);
        temp.a("tabbed_pane", ttps);

        ImageButton.ImageButtonStyle dismissButtonStyle = new ImageButton.ImageButtonStyle();
        // a, b and d wrap the one shared patch, and only a gets f(75); the image is x.png tinted
        // YELLOW.
        dismissButtonStyle.a = new com.badlogic.gdx.scenes.scene2d.utils.i(patch);
        dismissButtonStyle.a.f(75);


        dismissButtonStyle.b = new com.badlogic.gdx.scenes.scene2d.utils.i(patch);
        dismissButtonStyle.d = new com.badlogic.gdx.scenes.scene2d.utils.i(patch);
        dismissButtonStyle.m = new com.badlogic.gdx.scenes.scene2d.utils.l(loadTintedSprite("data/x.png", YELLOW));
        temp.a("dismiss",dismissButtonStyle);

        ImageButton.ImageButtonStyle playButtonStyle = new ImageButton.ImageButtonStyle();
        // buttonPatch and buttonDownPatch are the same objects used by "rounded_with_shadow", so
        // both styles share LIME and SLATE_GRAY backgrounds.
        playButtonStyle.a = new com.badlogic.gdx.scenes.scene2d.utils.i(buttonPatch);
        playButtonStyle.b = new com.badlogic.gdx.scenes.scene2d.utils.i(buttonDownPatch);
        // Two sprites from the same play.png get different tints, BRIGHT_BLUE for m and TEXT_BLACK
        // for n.
        playButtonStyle.m = new com.badlogic.gdx.scenes.scene2d.utils.l(loadTintedSprite("data/play.png", BRIGHT_BLUE));
        playButtonStyle.n = new com.badlogic.gdx.scenes.scene2d.utils.l(loadTintedSprite("data/play.png", TEXT_BLACK));

        temp.a("playButton",playButtonStyle);


        Label.LabelStyle tpts = new Label.LabelStyle(ebrima, YELLOW);
        // A fresh rounded patch, tinted BRIGHT_BLUE, so the ROYAL_BLUE one shared by the tab and
        // dismiss styles is left unchanged.
        patch = createSolidRoundedPatch();
        patch.a(BRIGHT_BLUE);
        tpts.c = new com.badlogic.gdx.scenes.scene2d.utils.i(patch);

        temp.a("tabbed_pane", tpts);

        ScrollPane.ScrollPaneStyle stss = new ScrollPane.ScrollPaneStyle();
        // scrollBackground is the DEEP_NAVY patch made for the select box, now wrapped a second
        // time, so both scroll styles draw one patch object.
        stss.a = new com.badlogic.gdx.scenes.scene2d.utils.i(scrollBackground);
        temp.a("tabbed_pane", stss);

        return temp;
    }

    // the default patch is the shadowed rectangle
    public static com.badlogic.gdx.graphics.g2d.e getDefaultPatch()
    {
        // Returns a new patch each call, so createSkin can tint each result separately.
        return createRectShadowPatch();
    }

    public static com.badlogic.gdx.graphics.g2d.e createSolidRectPatch()
    {
        // Each factory builds a new patch around the texture for its path with four fixed ints;
        // here they are 5, 5, 5, 4.
        Texture texture = manager.a("data/solid_rect.png");
        return new com.badlogic.gdx.graphics.g2d.e(texture, 5, 5, 5, 4);
    }

    public static Image createSolidRectDrawable(float left, float right, float top, float bottom)
    {
        // Returns an Image, not a style, over a solid rectangle tinted TRANSPARENT_BLACK.
        com.badlogic.gdx.graphics.g2d.e patch = createSolidRectPatch();
        patch.a(TRANSPARENT_BLACK);
        Image drawable = new Image(new com.badlogic.gdx.scenes.scene2d.utils.i(patch));
        // The four floats go to drawable.a unchanged and in parameter order: left, right, top,
        // bottom.
        drawable.a(left, right, top, bottom);
        return drawable;
    }

    public static com.badlogic.gdx.graphics.g2d.e createButtonPatch()
    {
        Texture texture = manager.a("data/button.png");
        // 22, 36, 22, 36 for button.png; createSkin then calls a(8, 24, 8, 24) on each button
        // patch it builds.
        return new com.badlogic.gdx.graphics.g2d.e(texture, 22, 36, 22, 36);
    }

    public static com.badlogic.gdx.graphics.g2d.e createRectShadowPatch()
    {
        Texture texture = manager.a("data/rect_shadow.png");
        // 2, 2, 2, 7 for rect_shadow.png; this is what getDefaultPatch returns.
        return new com.badlogic.gdx.graphics.g2d.e(texture, 2,2,2,7);
    }

    public static com.badlogic.gdx.graphics.g2d.e createTabbedPanePatch()
    {
        Texture texture = manager.a("data/tabbed_pane_background.png");
        com.badlogic.gdx.graphics.g2d.e patch = new com.badlogic.gdx.graphics.g2d.e(texture, 11, 11, 1, 10);
        // The only factory that tints before returning, so callers that want another color must
        // tint again.
        patch.a(ROYAL_BLUE);
        return patch;
    }

    public static com.badlogic.gdx.graphics.g2d.e createSolidRoundedPatch()
    {
        Texture texture = manager.a("data/solid_rounded.png");
        // 10 on all four ints for solid_rounded.png, which backs the dialog window, the tab and
        // dismiss styles, and the "tabbed_pane" label.
        return new com.badlogic.gdx.graphics.g2d.e(texture, 10, 10, 10, 10);
    }

    public static com.badlogic.gdx.graphics.g2d.e createFramedPatch()
    {
        Texture texture = manager.a("data/framed.png");
        // 34 on all four ints for framed.png; both tutorial styles later call a(50, 50, 50, 50) on
        // it.
        return new com.badlogic.gdx.graphics.g2d.e(texture, 34, 34, 34, 34);
    }

    public static com.badlogic.gdx.graphics.g2d.e createTabUncheckedPatch()
    {
        Texture texture = manager.a("data/tab_unchecked.png");
        // 10 on all four ints for tab_unchecked.png.
        return new com.badlogic.gdx.graphics.g2d.e(texture, 10,10,10,10);
    }

    public static com.badlogic.gdx.graphics.g2d.e createScrollKnobPatch()
    {
        Texture texture = manager.a("data/scroll_knob.png");
        // 16, 16, 28, 28 for scroll_knob.png, used only by the select box scroll style.
        return new com.badlogic.gdx.graphics.g2d.e(texture, 16, 16, 28, 28);
    }

    /**
     * Returns a ready ImageButton, not a style. Three sprites come from the same normal path: up
     * takes tint only when tint is non-null, down is always SLATE_GRAY and over is always
     * DARK_GRAY. If checked is null, field p is left unset; otherwise an untinted sprite from that
     * path fills it.
     */
    public static ImageButton createImageButtonStyle(String normal, Color tint, String checked)
    {
        Sprite upSprite = loadSprite(normal);
        if (tint != null) upSprite.a(tint);
        Sprite downSprite = loadSprite(normal);
        downSprite.a(UiAssets.SLATE_GRAY);
        Sprite overSprite = loadSprite(normal);
        overSprite.a(UiAssets.DARK_GRAY);
        ImageButton.ImageButtonStyle buttonStyle = new ImageButton.ImageButtonStyle();
        buttonStyle.m = new com.badlogic.gdx.scenes.scene2d.utils.l(upSprite);
        buttonStyle.n = new com.badlogic.gdx.scenes.scene2d.utils.l(downSprite);
        buttonStyle.r = new com.badlogic.gdx.scenes.scene2d.utils.l(overSprite);
        if (checked != null) {
            Sprite checkedSprite = loadSprite(checked);
            buttonStyle.p = new com.badlogic.gdx.scenes.scene2d.utils.l(checkedSprite);
        }
        return new ImageButton(buttonStyle);
    }

    public static ImageButton createSimpleImageButtonStyle(String image, Color tint)
    {
        // Passes null for checked, so the button never gets a p sprite.
        return UiAssets.createImageButtonStyle(image, tint, null);
    }

    /**
     * Each call builds three new sprites and writes them into the shared static array, then
     * returns that same array; a caller still holding an earlier result sees its elements
     * replaced. File _1 lands in slot 0.
     */
    public static Sprite[] getPresetSmallIcons()
    {
        Texture q;
        for(int i = 1; i <= 3; i++)
        {
            q  = manager.a("data/preset_pattern_labels_small_" + i + ".png");
            presetSmallIcons[i-1] = new Sprite(q);
        }
        return presetSmallIcons;
    }

    /**
     * Same refill pattern as the small preset icons, over the three big preset files.
     */
    public static Sprite[] getPresetBigIcons()
    {
        Texture q;
        for(int i = 1; i <= 3; i++)
        {
            q  = manager.a("data/preset_pattern_labels_big_" + i + ".png");
            presetBigIcons[i-1] = new Sprite(q);
        }
        return presetBigIcons;
    }

    /**
     * Refills all nine slots from user_pattern_labels_small_1 to _9 on every call, returning the
     * shared array.
     */
    public static Sprite[] getUserSmallIcons()
    {
        Texture q;
        for(int i = 1; i <= 9; i++)
        {
            q  = manager.a("data/user_pattern_labels_small_" + i + ".png");
            userSmallIcons[i-1] = new Sprite(q);
        }
        return userSmallIcons;
    }

    /**
     * Refills all nine slots from the big user files; like the other icon getters, no texture
     * filter is set on these sprites.
     */
    public static Sprite[] getUserBigIcons()
    {
        Texture q;
        for(int i = 1; i <= 9; i++)
        {
            q  = manager.a("data/user_pattern_labels_big_" + i + ".png");
            userBigIcons[i-1] = new Sprite(q);
        }
        return userBigIcons;
    }


}
