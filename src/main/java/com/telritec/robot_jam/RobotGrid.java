/*
 * Keeps a 2-row by 3-column stage of robots and derives pixel bounds for each column and row from
 * the game size. Every placement or removal is mirrored into the current song's stage assignment
 * by robot name. filledCount changes only when a slot goes from null to a robot or back, so it
 * matches the number of occupied slots.
 */
package com.telritec.robot_jam;

public class RobotGrid {

  static final float[] offsets = new float[] {
    -0.8f,
     0.0f,
     0.8f,
  };

  // An array of rows of columns of robots, including nulls for empty slots
  private Robot[][] slots;
  
  public final int[] columnX;
  public final int[] columnEndX;
  public final int[] rowY;
  public final int[] rowEndY;
  private final float xOffset = 100; 
  
  private RobotJam game;
  private int filledCount;

  RobotGrid(RobotJam game) {
    // 2 rows, 3 columns
    slots = new Robot[2][3];

    columnX = new int[3];
    columnEndX = new int[3];
    rowY = new int[2];
    rowEndY = new int[2];

    this.game = game;
    // Three 320-wide columns plus 132 reserved pixels leave the rest split into four gaps. A width
    // of 1280 gives (1280 - 960 - 132) / 4 = 47, so the columns start at 47, 414 and 781.
    int margin = (game.getWidth() - 320 * 3 - 132) / 4;
    int startX = margin;
    for (int i = 0; i < 3; i++) {
      columnX[i] = startX;
      columnEndX[i] = startX + 320;
      startX += 320 + margin;
    }

    // Each row gets half of the height minus 40, and rows are 20 apart. A height of 720 gives 340,
    // so the rows span 20–360 and 380–720.
    int vertMargin = (game.getHeight() - 40) / 2;
    int startY = 20;
    for (int i = 0; i < 2; i++) {
      rowY[i] = startY;
      rowEndY[i] = startY + vertMargin;
      startY += vertMargin + 20;
    }
    filledCount = 0;
  }

  public int getFilledCount() {
    return filledCount;
  }

  int findRow(Robot robot) {
    // A column-major scan returns the first match, or -1 when the robot is in no slot.
    for (int col = 0; col < 3; col++) {
      for (int row = 0; row < 2; row++) {
        if (slots[row][col] == robot) {
          return row;
        }
      }
    }
    return -1;
  }

  Robot getSlot(int row, int col) {
    return slots[row][col];
  }

  public void placeRobot(Robot robot, int row, int col) {
    // Replacing an occupied slot leaves the count unchanged. The robot is positioned xOffset (100)
    // pixels right of its column start, at the row's lower edge.
    if (slots[row][col] == null) {
      filledCount++;
    }
    slots[row][col] = robot;
    robot.setPosition(columnX[col] + xOffset, rowY[row]);
    game.getSongManager().getCurrentSong().setStageAssignment(row, col, robot.getName());
  }

  int findColumn(Robot robot) {
    for (int col = 0; col < 3; col++) {
      for (int row = 0; row < 2; row++) {
        if (slots[row][col] == robot) {
          return col;
        }
      }
    }
    return -1;
  }

  void removeRobot(int row, int col) {
    if (slots[row][col] != null) {
      filledCount--;
    }
    // The song's assignment is overwritten even when the slot was already empty.
    slots[row][col] = null;
    game.getSongManager().getCurrentSong().setStageAssignment(row, col, "");
  }

}
