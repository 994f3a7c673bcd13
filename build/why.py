#!/usr/bin/env python3
"""Why is a file out of the build? Compiles the last fixpoint set plus the given files
(paths relative to a source root) and prints their errors. Run build/fixpoint.py first."""
import os, subprocess, sys
root = os.path.abspath(os.path.join(os.path.dirname(__file__), ".."))
os.chdir(root)
srcs = [l.strip() for l in open("target/fp/sources.txt") if l.strip()]
for f in sys.argv[1:]:
    for base in ("src/main/java/", "stubs/src/main/java/"):
        if os.path.exists(base + f):
            srcs.append(base + f)
open("target/why-sources.txt", "w").write("\n".join(srcs))
subprocess.run("rm -rf target/why && mkdir -p target/why", shell=True)
cp = "target/aar-classes:" + open("target/cp.txt").read().strip()
r = subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "--release", "8", "-Xmaxerrs", "300", "-proc:none",
                    "-d", "target/why", "-cp", cp, "@target/why-sources.txt"], capture_output=True, text=True)
print(r.stdout + r.stderr)
