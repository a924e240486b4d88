/*
 * Job task that runs its work by calling handleJob on the TubeJobService it was given at
 * construction.
 */
package unnamed;

import com.zenlavex.floatingyoutube.TubeJobService;

public class TubeJobHandler extends JobTask {
    final TubeJobService service;

    public TubeJobHandler(TubeJobService tubeJobService) {
        this.service = tubeJobService;
    }

    @Override
    void execute() {
        service.handleJob();
    }
}
