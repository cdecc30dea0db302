/*
 * Builder-based access to an UpdateChecker: UpdateClientBuilder stores a factory, build wraps it
 * in an UpdateClient, and getUpdater asks that factory on every call. DefaultCheckerFactory
 * returns the DefaultUpdateChecker singleton, so all clients built with it share one checking
 * flag.
 */
package app.update.check;

public class UpdateClient {
    private UpdateClientBuilder builder;

    public UpdateChecker getUpdater() {
        // Only a null builder is rejected up front; the factory held by the builder must be
        // non-null for this call to work.
        return this.builder.factory.create();
    }

    private UpdateClient(UpdateClientBuilder updateClientBuilder) {
        if (updateClientBuilder != null) {
            this.builder = updateClientBuilder;
            return;
        }
        throw new IllegalArgumentException("builder is null");
    }

    public static final class DefaultCheckerFactory implements UpdateChecker.UpdateCheckerFactory {
        @Override
        public UpdateChecker create() {
            return createInstance();
        }

        public DefaultUpdateChecker createInstance() {
            return DefaultUpdateChecker.getInstance();
        }
    }

    public static class UpdateClientBuilder {
        private UpdateChecker.UpdateCheckerFactory factory;

        public UpdateClientBuilder(UpdateChecker.UpdateCheckerFactory updateCheckerFactory) {
            this.factory = updateCheckerFactory;
        }

        public UpdateClient build() {
            return new UpdateClient(this);
        }
    }
}
