package com.telritec.robot_jam;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;

import java.util.HashMap;

/**
 * Encapsulates the menu bar of the game and exposes the components of the menu bar so they are easily
 * accessible.
 */
class MenuBar {

	/**
	 * MenuBar will call its methods in appropriate context.
	 */
	static class MenuListener {
		/**
		 * Called after the tempo slider was changed by a touch.
		 */
		public void onTempoChanged() {}

		/**
		 * Called when repo button pressed.
		 */
		public void onRepoPressed() {}

		/**
		 * Called when back button pressed before actual backward navigation is chosen.
		 */
		public void onBackPressed() {}

		/**
		 * Called when the lab button is pressed and the game switches to the lab.
		 */
		public void onLabPressed() {}
	}

	/**
	 * The back button acts on this mode: in NAVIGATION it leaves to the menu screen, in ROBOT_LIST
	 * it returns to NAVIGATION.
	 */
	private static enum Mode {
		NAVIGATION, //standard opened navigation menu with lab button, tempo and repo
		ROBOT_LIST //big robot lists that appears after repo is pressed
	}

	/**
	 * Each robot has button. Its visual state represents whether the robot is currently on the
	 * stage or waiting "on the station". It can also be unpurchased, then the button is independent,
	 * but still visible to the user.
	 */
	static class RobotButton extends Image {
		static enum State {
			DOCKED, ONSTAGE, UNPURCHASED
		}

		private State state;
		private Robot robot;
		private com.badlogic.gdx.scenes.scene2d.utils.l dockedDrawable;
		private com.badlogic.gdx.scenes.scene2d.utils.l onstageDrawable;
		private Sprite buyIcon;

		/**
		 * setState must run last, after both drawables are assigned, because it picks one of them.
		 */
		RobotButton(Robot robot, State state) {
			super(new com.badlogic.gdx.scenes.scene2d.utils.l(
				com.telritec.robot_jam.UiAssets.loadSprite(robot.getSmallImagePath())
			));
			this.robot = robot;
			this.dockedDrawable = (com.badlogic.gdx.scenes.scene2d.utils.l)C();
			this.onstageDrawable = new com.badlogic.gdx.scenes.scene2d.utils.l(
				com.telritec.robot_jam.UiAssets.loadSprite(robot.getSmallOffImagePath())
			);
			buyIcon = UiAssets.loadSprite("data/buy.png");

			setState(state);
		}

		State getState() {
			return state;
		}

		/**
		 * @return the robot this button handles.
		 */
		public Robot getRobot() {
			return robot;
		}

		@Override
		public void a(Batch batch, float parentAlpha) {
			super.a(batch, parentAlpha);
			// The buy icon is drawn only after the button itself, so it sits on top, offset 15
			// from k() and l().
			if (state == State.UNPURCHASED) {
				buyIcon.a(k() + 15.0f);
				buyIcon.b(l() + 15.0f);
				buyIcon.a(batch, parentAlpha);
			}
		}

		/**
		 * Only DOCKED shows the docked drawable. ONSTAGE and UNPURCHASED both show the onstage
		 * drawable.
		 */
		void setState(State state) {
			this.state = state;
			if (state == State.DOCKED) {
				a(dockedDrawable);
			} else {
				a(onstageDrawable);
			}
		}
	}

	/**
	 * Game, the menubar depends upon.
	 */
	final RobotJam game;

	/**
	 * stage where the toolbar is applied.
	 */
	private final GameScreen.GameStage stage;

	/**
	 * Current mode of the menubar.
	 */
	private Mode mode;

	final Slider speedSlider;
	final ImageButton toLabButton;
	final ImageButton repoButton;

	/**
	 * complete control group: up_button, scrollable table and down_button.
	 */
	Table controlTable;
	ImageButton upButton;

	private ScrollPane scrollPane;

	ImageButton downButton;
	ImageButton backButton;

	private ShopDialog robotDialog;

	/**
	 * overlay behind the modal dialog
	 */
	private Image overlay;

	private MenuListener listener;

	/**
	 * Maps each robot to its button.
	 */
	private HashMap<Robot, RobotButton> buttons = new HashMap<Robot, RobotButton>();

	/**
	 * Which robots were dancing before the dialog opened, by column and row.
	 */
	private boolean[][] selected = new boolean[2][3];

	MenuBar(RobotJam game, GameScreen.GameStage stage) {
		this.game = game;
		this.stage = stage;
		mode = Mode.NAVIGATION;

		//metronome
		final Metronome metronome = game.getMetronome();
		Sprite sliderImage = com.telritec.robot_jam.UiAssets.loadSprite("data/slider.png");
		Slider.SliderStyle sliderStyle = new Slider.SliderStyle(
			new com.badlogic.gdx.scenes.scene2d.utils.l(sliderImage),
			new com.badlogic.gdx.scenes.scene2d.utils.l(com.telritec.robot_jam.UiAssets.loadSprite("data/slider_knob.png"))
		);
		// Tempo can only be chosen from 200 to 300 in steps of 1.
		speedSlider = new Slider(200.0f, 300.0f, 1.0f, true, sliderStyle);
		speedSlider.e(sliderImage.e());
		speedSlider.f(metronome.getBpm());

		// Both overrides apply the tempo, but only the first also notifies the listener.
		speedSlider.a(new ClickListener() {
			private void applyTempo() {
				float sliderValue = speedSlider.D();
				metronome.setBpm(sliderValue);
				// The metronome and the session clock get the same value so they stay in step.
				MenuBar.this.game.getSongManager().getCurrentSong().setBpm(sliderValue);
			}

			@Override
			public void b(InputEvent event, float x, float y, int pointer, int button) {
				applyTempo();
				if (listener != null) {
					listener.onTempoChanged();
				}

			}

			@Override
			public void b(InputEvent event, float x, float y, int pointer, Actor actor) {
				applyTempo();
			}
		});
		stage.b(speedSlider);

		//repo
		repoButton = UiAssets.createSimpleImageButtonStyle("data/repo.png", null);
		repoButton.a(new ClickListener() {
			@Override
			public void b(InputEvent event, float x, float y) {
				UiAssets.getClick3Sound().a();
				if(listener != null) {
					listener.onRepoPressed();
				}
				// The listener hears about the press before the mode switches to the robot list.
				enterRobotList();
			}
		});
		stage.b(repoButton);

		//laboratory
		toLabButton = UiAssets.createSimpleImageButtonStyle("data/to_lab.png", null);
		toLabButton.a(new ClickListener() {
			@Override
			public void b(InputEvent event, float x, float y) {
				if (!toLabButton.c_()) {
					UiAssets.getToLabSound().a(0.6f);
					MenuBar.this.game.showPatternScreen();
					if(listener != null) {
						listener.onLabPressed();
					}
				}
			}
		});
		stage.b(toLabButton);

		// resets the patterns of all robots
		if (RobotJam.isDebugBuild()) {
			final ImageButton fixSongsButton =
				UiAssets.createSimpleImageButtonStyle("data/preset_to_user.png", null);
			fixSongsButton.a(new ClickListener() {
				@Override
				public void b(InputEvent event, float x, float y) {
					UiAssets.getClick4Sound().a(1.0f);
					Robot[] robots = game.getRoster().getRobots();
					for (Robot robot : robots) {
						robot.resetPatterns();
					}
				}
			});
			stage.b(fixSongsButton);
		}

		// buildRobotButtons creates controlTable, so it must run before controlTable is added to
		// the stage.
		buildRobotButtons();
		stage.b(controlTable);

		//back button
		backButton = UiAssets.createSimpleImageButtonStyle("data/back.png", null);
		backButton.a(new ClickListener() {
			@Override
			public void b(InputEvent event, float x, float y) {
				pressBack();
			}
		});
		stage.b(backButton);

		//positioning
		float totalHeight = speedSlider.n() + toLabButton.n() +
			repoButton.n() + backButton.n();
		// The gaps add up to 0.5 + 1.5 + 1 + 1 = 4 spacings, leaving one spacing above the slider.
		// For example, height 480 and total 280 give spacing 40, and the back button sits at y 20.
		float spacing = (this.game.getHeight() - totalHeight) / 5;

		float currentY = spacing / 2;
		backButton.a(centeredX(backButton, 10), currentY);
		currentY += backButton.n() + spacing * 1.5f;

		toLabButton.a(centeredX(toLabButton, 10), currentY);
		currentY += toLabButton.n() + spacing;

		repoButton.a(centeredX(repoButton, 10), currentY);
		currentY += repoButton.n() + spacing;

		speedSlider.a(centeredX(speedSlider, 0), currentY);
	}

	/**
	 * @param toPosition actor to position
	 * @param padding spare option if the actor you want to position is too wide
	 * @return x coordinate of the actor so it is centered horizontally in the menu column
	 */
	private float centeredX(Actor toPosition, int padding) {
		// 66 is the column centre offset from the right edge, the same value controlTable uses.
		// For example, width 800, actor width 100 and padding 10 give 800 - 66 - 45 = 689.
		return game.getWidth() - 66 - (toPosition.m() - padding) / 2;
	}

	/**
	 * Opens the robot shop dialog.
	 * @param initialSelection robot that is selected in the dialog. Can be null.
	 */
	private void openRobotDialog(final Robot initialSelection) {
		Skin skin = game.getSkin();
		// A new dialog is built on every open. robotDialog always refers to the latest one.
		robotDialog = new ShopDialog(skin, this.stage, game);

		//remember which robots were dancing and stop them
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 2; col++) {
				Robot r = game.getRobotGrid().getSlot(col, row);
				if (r != null) {
					this.selected[col][row] = r.isDancing();
					r.stopDance();
				}
			}
		}

		// The overlay is created once and reused for later openings.
		if (overlay == null) {
			overlay = UiAssets.createSolidRectDrawable(0, 0, game.getWidth(), game.getHeight());
		}

		stage.b(overlay);
		robotDialog.open(stage, new ShopDialog.ShopCloseListener() {
			@Override
			public void onClose() {
				overlay.a();
				//restart the robots that were dancing
				for (int row = 0; row < 3; row++) {
					for (int col = 0; col < 2; col++) {
						if (selected[col][row]) {
							Robot r = game.getRobotGrid().getSlot(col, row);
							if (r != null) {
								// Only robots recorded as dancing, and still in the grid, are
								// restarted and set active.
								r.startDance();
								r.setArmed(true);
							}
						}
					}
				}
			}
		});
		// initialSelection may be null, which happens when the unknown robot button opens the
		// dialog.
		robotDialog.selectRobot(initialSelection);
		Gdx.d.a(robotDialog.e());
	}

	/**
	 * What the back button does; the back key does the same.
	 */
	void pressBack() {
		UiAssets.getBackSound().a(1.0f);
		if (listener != null) {
			listener.onBackPressed();
		}
		switch (mode) {
			case NAVIGATION:
				// The metronome is stopped only when no tutorial is running, but the menu screen
				// is shown either way.
				if (!game.getTutorial().isRunning()) {
					game.getMetronome().stop();
				}
				game.showMenuScreen();
				break;
			case ROBOT_LIST:
				enterNavigation();
				break;
		}
	}

	/**
	 * Enters navigation mode by configuring the components accordingly.
	 */
	private void enterNavigation() {
		// This is the exact inverse of enterRobotList: the control table hides and the navigation
		// widgets show.
		controlTable.a(false);
		toLabButton.a(true);
		speedSlider.a(true);
		repoButton.a(true);

		mode = Mode.NAVIGATION;
	}

	/**
	 * Constructs the control table.
	 */
	private void buildRobotButtons() {
		//big patches for each robot of wanted size
		//and put them to the scroller
		Table robotPane = new Table();
		Robot[] robots = game.getRoster().getRobots();

		float dy =  0;

		//put all the rows in the table and a listener to it
		for (int i = 0; i < robots.length; i++) {
			final Robot robot = robots[i];
			RobotButton.State state;
			if (!game.getRoster().isRobotUnlocked(robot)) {
				state = RobotButton.State.UNPURCHASED;
			} else {
				state = RobotButton.State.DOCKED;
			}
			final RobotButton robotButton = new RobotButton(robot, state);
			robotButton.a(new InputListener() {
				@Override
				public boolean a(InputEvent event, float x, float y, int pointer, int button) {
					//while the tutorial is running only COMPUBOT reacts
					if (game.getTutorial().isRunning() && !robot.getName().equals("COMPUBOT")) {
						return false;
					}

					// A DOCKED robot stops dancing before it is put on stage, and its button turns
					// ONSTAGE. The UNPURCHASED check below therefore never fires in the same
					// touch. ONSTAGE buttons do nothing.
					if (robotButton.getState() == RobotButton.State.DOCKED) {
						UiAssets.getTick2Sound().a(1.0f); //tick
						Robot r = robotButton.getRobot();
						r.stopDance();
						stage.addRobot(r);
						setRobotState(r, RobotButton.State.ONSTAGE);
					}

					if (robotButton.getState() == RobotButton.State.UNPURCHASED) {
						UiAssets.getTick2Sound().a(1.0f); //tick
						openRobotDialog(robotButton.getRobot());
					}

					return false;
				}
			});
			robotPane.e(robotButton).h(30.0f);
			robotPane.Q();
			buttons.put(robots[i], robotButton);

			// dy is the height of the first button and sets the page step. With no robots it stays
			// 0.
			if (i == 0) {
				//first row : record sizes
				dy = robotButton.n();
			}
		}

		// The unknown robot button is not put in buttons, so setRobotState and scrollToRobot
		// cannot reach it.
		if (game.getPlatform().ownsRobotPack()) {
			//unknown robot
			Image unobtainable = new Image(
				UiAssets.loadTexture("data/unknown_small.png"));
			unobtainable.a(new InputListener() {
				@Override
				public boolean a(InputEvent event, float x, float y, int pointer, int button) {
					UiAssets.getTick2Sound().a(1.0f); //tick
					openRobotDialog(null);
					return false;
				}
			});
			robotPane.e(unobtainable).h(30.0f);
			robotPane.Q();
		}

		ScrollPane.ScrollPaneStyle scrollPaneStyle = new ScrollPane.ScrollPaneStyle();
		com.badlogic.gdx.graphics.g2d.e knob = UiAssets.createSolidRectPatch();
		knob.a(UiAssets.DARK_NAVY);
		scrollPaneStyle.a = new com.badlogic.gdx.scenes.scene2d.utils.i(knob);
		scrollPane = new ScrollPane(robotPane, scrollPaneStyle);
		scrollPane.d(false);
		scrollPane.e(false);

		//robot control
		controlTable = new Table();
		//up button
		upButton = UiAssets.createSimpleImageButtonStyle("data/up_big.png", null);
		// Two buttons plus their 30 padding each. For example, dy 100 gives a page step of 260,
		// and with no robots it is 60.
		final float pageStep = 2 * (dy + 30); //page step : 2 patches vertical
		upButton.a(new ClickListener() {
			@Override
			public void b(InputEvent event, float x, float y) {
				UiAssets.getScrollSound().a();
				float scrollY = scrollPane.U();
				scrollPane.k(scrollY - pageStep);
			}
		});
		controlTable.e(upButton).h(14.0f).h();
		controlTable.e(scrollPane).b(460.0f).a(124.0f)
			.h(24.0f).h();

		//down button
		downButton = UiAssets.createSimpleImageButtonStyle("data/down_big.png", null);
		downButton.a(new ClickListener() {
			@Override
			public void b(InputEvent event, float x, float y) {
				UiAssets.getScrollSound().a();
				float scrollY = scrollPane.U();
				scrollPane.k(scrollY + pageStep);
			}
		});
		controlTable.e(downButton).h();

		// The table sits in the same column as the navigation widgets and stays hidden until the
		// list mode is entered.
		controlTable.a(game.getWidth() - 66, 475.0f);
		controlTable.a(false);
	}

	/**
	 * Sets the listener, by which you are notified about mode change.
	 * @param listener listener, which will be invoked upon mode change.
	 */
	void setListener(MenuListener listener) {
		this.listener = listener;
	}

	/**
	 * Scrolls to the desired robot so it is well visible.
	 * @param robot robot, to which to scroll.
	 */
	void scrollToRobot(Robot robot) {
		// robot must be one from getRobots(). For any other, get returns null and the call throws.
		RobotButton button = buttons.get(robot);
		scrollPane.d(button.k(), button.l(), button.m(), button.n());
	}

	/**
	 * Sets the state of the button of the robot.
	 * @param robot robot whose button changes.
	 */
	void setRobotState(Robot robot, RobotButton.State state) {
		// Same precondition as scrollToRobot: the robot must have a button.
		buttons.get(robot).setState(state);
	}

	/**
	 * @return {@code true} iff the robot dialog is visible right now.
	 */
	boolean isDialogVisible() {
		// This is false before the dialog has ever been opened.
		return robotDialog != null && robotDialog.j();
	}

	/**
	 * Hides the robot dialog.
	 */
	void hideDialog() {
		// Requires the dialog to have been opened at least once, otherwise robotDialog is null.
		robotDialog.g_();
	}

	/**
	 * Puts the whole menubar to robot list mode.
	 */
	void enterRobotList() {
		toLabButton.a(false);
		speedSlider.a(false);
		repoButton.a(false);
		controlTable.a(true);

		mode = Mode.ROBOT_LIST;
	}
}
