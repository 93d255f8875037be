/*
 * Holds one process-wide selected Program, so one screen can set it and another can read it.
 * setInstance can replace or clear the holder.
 */
package com.obvemex.android.wrapper;

import com.obvemex.android.entity.Program;

/**
 * Selected Program Singleton.
 */
public class SelectedProgramWrapper {

    private static SelectedProgramWrapper instance;
    /**
     * Null until setProgram is called on this instance.
     */
    private Program program;

    public static SelectedProgramWrapper getInstance() {
        if (instance == null) instance = new SelectedProgramWrapper();
        return instance;
    }

    private SelectedProgramWrapper() {
    }

    public static void setInstance(SelectedProgramWrapper instance) {
        SelectedProgramWrapper.instance = instance;
    }

    public Program getProgram() {
        return program;
    }

    public void setProgram(Program program) {
        this.program = program;
    }
}
