#!/usr/bin/env python3
"""Finds the files of src/main/java that compile together: drops files with errors until
none are left, then prints the others (the excludes) grouped by folder."""
import os, re, subprocess, sys
root = os.path.abspath(os.path.join(os.path.dirname(__file__), ".."))
os.chdir(root)
cp = "target/classes:" + open("target/cp.txt").read().strip()
main = sorted(os.path.relpath(os.path.join(d, f), "src/main/java")
              for d, _, fs in os.walk("src/main/java") for f in fs if f.endswith(".java"))
extra = [os.path.join(d, f) for base in ("stubs/src/main/java", "target/generated-sources/r")
         for d, _, fs in os.walk(base) for f in fs if f.endswith(".java")]
keep = set(main)
if len(sys.argv) > 1:  # start from a given exclude list
    keep -= set(l.strip() for l in open(sys.argv[1]) if l.strip())
pat = re.compile(r"^(src/main/java/|stubs/src/main/java/)?(.*\.java):\d+: error")
while True:
    srcs = ["src/main/java/" + f for f in sorted(keep)] + extra
    open("target/fp-sources.txt", "w").write("\n".join(srcs))
    subprocess.run("rm -rf target/fp-classes && mkdir -p target/fp-classes", shell=True)
    r = subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "--release", "8", "-Xmaxerrs", "100000",
                        "-proc:none", "-d", "target/fp-classes", "-cp", cp, "@target/fp-sources.txt"],
                       capture_output=True, text=True)
    bad = set()
    for line in r.stdout.splitlines() + r.stderr.splitlines():
        m = pat.match(line)
        if m:
            bad.add(m.group(2))
    badmain = bad & keep
    print("compiling %d, with errors %d" % (len(keep), len(badmain)), file=sys.stderr)
    if not bad:
        break
    if not badmain:
        print(r.stderr[:3000], file=sys.stderr); sys.exit(1)
    keep -= badmain
excl = sorted(set(main) - keep)
open("target/excludes.txt", "w").write("\n".join(excl) + "\n")
print("compiled %d of %d" % (len(keep), len(main)), file=sys.stderr)
