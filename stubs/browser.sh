#!/bin/sh
# Stand-in for the browser and the knowledge server's pages: prints each URL an applet asks to show.
echo "showDocument: $1"
