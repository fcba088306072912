// Stand-in school server (see SchoolServer): the endpoints of area C, teaching plans and records (jobs 19-32).
package com.syvenor.admininstrator.lele8teach.server;

final class PlanEndpoints {

    private PlanEndpoints() {
    }

    static void register(final SchoolServer s) {
    }
}
