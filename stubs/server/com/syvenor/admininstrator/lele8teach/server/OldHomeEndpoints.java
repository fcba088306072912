// Stand-in school server (see SchoolServer): the endpoints of area I, the older home's jobs (jobs 79-87).
package com.syvenor.admininstrator.lele8teach.server;

final class OldHomeEndpoints {

    private OldHomeEndpoints() {
    }

    static void register(final SchoolServer s) {
    }
}
