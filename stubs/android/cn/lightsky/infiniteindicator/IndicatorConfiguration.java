// Stand-in for cn.lightsky.infiniteindicator.IndicatorConfiguration (library not served): how an
// InfiniteIndicator loads, turns and loops its pages.
package cn.lightsky.infiniteindicator;

public class IndicatorConfiguration {
    final ImageLoader imageLoader;
    final boolean autoScroll;
    final boolean loop;
    final int scrollDurationFactor;
    final int interval;
    final int direction;
    final IndicatorPosition position;

    private IndicatorConfiguration(Builder builder) {
        imageLoader = builder.imageLoader;
        autoScroll = builder.autoScroll;
        loop = builder.loop;
        scrollDurationFactor = builder.scrollDurationFactor;
        interval = builder.interval;
        direction = builder.direction;
        position = builder.position;
    }

    public enum IndicatorPosition {
        Center_Bottom
    }

    public static class Builder {
        private ImageLoader imageLoader;
        private boolean autoScroll;
        private boolean loop;
        private int scrollDurationFactor = 1;
        private int interval = 2500;
        private int direction = 1;
        private IndicatorPosition position = IndicatorPosition.Center_Bottom;

        public Builder imageLoader(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }

        public Builder isAutoScroll(boolean autoScroll) {
            this.autoScroll = autoScroll;
            return this;
        }

        public Builder isLoop(boolean loop) {
            this.loop = loop;
            return this;
        }

        public Builder scrollDurationFactor(int factor) {
            this.scrollDurationFactor = Math.max(1, factor);
            return this;
        }

        /** Milliseconds between automatic page turns. */
        public Builder internal(int interval) {
            this.interval = interval;
            return this;
        }

        /** 1 turns to the next page, 0 to the previous one. */
        public Builder direction(int direction) {
            this.direction = direction;
            return this;
        }

        public Builder position(IndicatorPosition position) {
            this.position = position;
            return this;
        }

        public IndicatorConfiguration build() {
            return new IndicatorConfiguration(this);
        }
    }
}
