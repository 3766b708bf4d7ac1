// Stand-in for the engine's Matrix4. Nothing is drawn here, so it holds nothing.
package com.badlogic.gdx.math;

public class Matrix4 {
}
