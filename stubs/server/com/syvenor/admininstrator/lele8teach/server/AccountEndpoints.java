// Stand-in school server (see SchoolServer): the endpoints of area A, launch, sign-in and account (jobs 1-12).
package com.syvenor.admininstrator.lele8teach.server;

final class AccountEndpoints {

    private AccountEndpoints() {
    }

    static void register(final SchoolServer s) {
    }
}
