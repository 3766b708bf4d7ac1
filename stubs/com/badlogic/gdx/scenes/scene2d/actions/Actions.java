// Stand-in for the engine's Actions: the actions the game builds, advanced by the stage's act.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Actions {

    /** An action spread over a duration, with an interpolation. */
    private abstract static class Temporal extends Action {
        private final float duration;
        private final Interpolation interpolation;
        private float time;
        private boolean began;

        Temporal(float duration, Interpolation interpolation) {
            this.duration = duration;
            this.interpolation = interpolation;
        }

        @Override
        public boolean act(float delta) {
            if (!began) {
                begin();
                began = true;
            }
            time += delta;
            boolean complete = time >= duration;
            float percent = complete || duration <= 0 ? 1 : time / duration;
            update(interpolation == null ? percent : interpolation.a(percent));
            return complete;
        }

        @Override
        public void restart() {
            time = 0;
            began = false;
        }

        void begin() {
        }

        abstract void update(float percent);
    }

    private static class Delay extends Action {
        private final float duration;
        private final Action action;
        private float time;

        Delay(float duration, Action action) {
            this.duration = duration;
            this.action = action;
        }

        @Override
        public void setActor(Actor actor) {
            super.setActor(actor);
            if (action != null) action.setActor(actor);
        }

        @Override
        public boolean act(float delta) {
            if (time < duration) {
                time += delta;
                if (time < duration) return false;
                delta = time - duration;
            }
            return action == null || action.act(delta);
        }

        @Override
        public void restart() {
            time = 0;
            if (action != null) action.restart();
        }
    }

    private abstract static class Instant extends Action {
        @Override
        public boolean act(float delta) {
            // Runs on every call; libGDX's run and remove actions run once until restarted.
            run();
            return true;
        }

        abstract void run();
    }

    /** Runs the actions one after another. */
    public static Action a(Action... actions) {
        return new Action() {
            private int index;

            @Override
            public void setActor(Actor actor) {
                super.setActor(actor);
                for (Action action : actions) action.setActor(actor);
            }

            @Override
            public boolean act(float delta) {
                while (index < actions.length) {
                    if (!actions[index].act(delta)) return false;
                    index++;
                    // Unlike libGDX, which moves on by at most one action per act, the following
                    // actions run in this same call, with no time left.
                    delta = 0;
                    if (actor == null) return true;
                }
                return true;
            }

            @Override
            public void restart() {
                index = 0;
                for (Action action : actions) action.restart();
            }
        };
    }

    /** Repeats the action for ever. */
    public static Action a(Action action) {
        // No restart is overridden here, so restarting this leaves the inner action where it was;
        // libGDX's repeat passes the restart on.
        return new Action() {
            @Override
            public void setActor(Actor actor) {
                super.setActor(actor);
                action.setActor(actor);
            }

            @Override
            public boolean act(float delta) {
                if (action.act(delta)) action.restart();
                return false;
            }
        };
    }

    /** Waits, then runs the action. */
    public static Action a(float duration, Action action) {
        return new Delay(duration, action);
    }

    /** Waits. */
    public static Action d(float duration) {
        return new Delay(duration, null);
    }

    /** Moves the actor to x, y over the duration. */
    public static Action a(float x, float y, float duration) {
        return moveTo(x, y, duration, null);
    }

    /** Moves the actor to x, y at once. */
    public static Action a(float x, float y) {
        return moveTo(x, y, 0, null);
    }

    private static Action moveTo(float x, float y, float duration, Interpolation interpolation) {
        return new Temporal(duration, interpolation) {
            private float startX;
            private float startY;

            @Override
            void begin() {
                startX = actor.k();
                startY = actor.l();
            }

            @Override
            void update(float percent) {
                actor.a(startX + (x - startX) * percent, startY + (y - startY) * percent);
            }
        };
    }

    /** Moves the actor by x, y over the duration. */
    public static Action b(float x, float y, float duration, Interpolation interpolation) {
        return new Temporal(duration, interpolation) {
            private float lastPercent;

            @Override
            void begin() {
                lastPercent = 0;
            }

            @Override
            void update(float percent) {
                actor.a(actor.k() + x * (percent - lastPercent), actor.l() + y * (percent - lastPercent));
                lastPercent = percent;
            }
        };
    }

    /** Scales the actor to x, y over the duration. */
    public static Action b(float x, float y, float duration) {
        return new Temporal(duration, null) {
            private float startX;
            private float startY;

            @Override
            void begin() {
                startX = actor.getScaleX();
                startY = actor.getScaleY();
            }

            @Override
            void update(float percent) {
                actor.setScale(startX + (x - startX) * percent, startY + (y - startY) * percent);
            }
        };
    }

    /** Fades the actor's alpha to 1. */
    public static Action c(float duration) {
        return alpha(1, duration, null);
    }

    /** Fades the actor's alpha to 1. */
    public static Action b(float duration, Interpolation interpolation) {
        return alpha(1, duration, interpolation);
    }

    /** Fades the actor's alpha to 0. */
    public static Action b(float duration) {
        return alpha(0, duration, null);
    }

    private static Action alpha(float alpha, float duration, Interpolation interpolation) {
        return new Temporal(duration, interpolation) {
            private float start;

            @Override
            void begin() {
                start = actor.x().L;
            }

            @Override
            void update(float percent) {
                actor.x().L = start + (alpha - start) * percent;
            }
        };
    }

    /** Sets the actor's touchability. */
    public static Action a(Touchable touchable) {
        return new Instant() {
            @Override
            void run() {
                actor.a(touchable);
            }
        };
    }

    /** Runs the runnable. */
    public static Action a(Runnable runnable) {
        return new Instant() {
            @Override
            void run() {
                runnable.run();
            }
        };
    }

    /** Removes the actor from its parent. */
    public static Action a() {
        return new Instant() {
            @Override
            void run() {
                actor.a();
            }
        };
    }
}
