/*
 * Adapts an Executable to Runnable so an executor thread can call its execute method.
 */
package com.evdanix.privacyguide.initcaller;

final class TaskRunnable implements Runnable {

    private final Executable executable;

    TaskRunnable(Executable executable){
        this.executable = executable;
    }

    @Override
    public final void run() {
        executable.execute();
    }
}
