int megjb_standin(void) { return 0; } /* stand-in for the carrier SDK native library libmegjb.so */
