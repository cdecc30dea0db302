package org.valtaza.config;

import org.neptune.core.StarkStrategy;

public class StarkOptions {
    
    private  Builder builder;

    private StarkOptions(final Builder builder) {
        this.builder = builder;

    }


    /**
     * <p>configure the initial values</p>
     */
    public static class Builder {
        private boolean enabled;

        private StarkStrategy strategy;

        public Builder setStrategy(StarkStrategy strategy) {
            this.strategy = strategy;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public StarkOptions build() {
            return new StarkOptions(this);
        }
    }

    /**
     * @return true, 功能可用。 false, 功能不可用
     */
    public boolean isEnabled() {
        boolean s1 = builder.enabled;
        return s1;
    }
    
}
