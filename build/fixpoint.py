#!/usr/bin/env python3
"""Finds the sources (src/main/java and stubs/src/main/java) that compile together: drops
files with errors until none are left, and writes the others to target/excludes.txt.
Then build/excludes2pom.py puts that list into pom.xml. Needs one `mvn -B generate-sources`
and target/cp.txt (see README)."""
import os, re, subprocess, sys
root = os.path.abspath(os.path.join(os.path.dirname(__file__), ".."))
os.chdir(root)
out = "target/fp"
os.makedirs(out, exist_ok=True)
subprocess.run(["python3", "build/prepare.py", ".", "target", "--only-r", out], check=True, stdout=subprocess.DEVNULL)
cp = "target/aar-classes:" + open("target/cp.txt").read().strip()
ROOTS = ("src/main/java", "stubs/src/main/java")
files = {}  # path relative to its source root -> full path
for base in ROOTS:
    for d, _, fs in os.walk(base):
        for f in fs:
            if f.endswith(".java"):
                full = os.path.join(d, f)
                files[os.path.relpath(full, base)] = full
rfiles = [os.path.join(d, f) for d, _, fs in os.walk(out + "/r") for f in fs if f.endswith(".java")]
keep = set(files)
pat = re.compile(r"^(?:src/main/java/|stubs/src/main/java/)(.*\.java):\d+: error")
while True:
    srcs = [files[f] for f in sorted(keep)] + rfiles
    open(out + "/sources.txt", "w").write("\n".join(srcs))
    subprocess.run("rm -rf %s/classes && mkdir -p %s/classes" % (out, out), shell=True)
    r = subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "--release", "8", "-Xmaxerrs", "100000",
                        "-proc:none", "-d", out + "/classes", "-cp", cp, "@" + out + "/sources.txt"],
                       capture_output=True, text=True)
    bad = set()
    for line in (r.stdout + r.stderr).splitlines():
        m = pat.match(line)
        if m:
            bad.add(m.group(1))
    bad &= keep
    print("compiling %d, with errors %d" % (len(keep), len(bad)), file=sys.stderr)
    if os.environ.get("FP_VERBOSE") and len(bad) < 30:
        print("   ", sorted(bad), file=sys.stderr)
        lines = (r.stdout + r.stderr).splitlines()
        for i, line in enumerate(lines):
            m = pat.match(line)
            if m and m.group(1) in bad:
                print("      " + "\n      ".join(lines[i:i + 3]), file=sys.stderr)
    if r.returncode == 0:
        break
    if not bad:
        print(r.stderr[:3000], file=sys.stderr); sys.exit(1)
    keep -= bad
# then the tests: drop test files that don't compile against what compiles
tests = {}
for d, _, fs in os.walk("src/test/java"):
    for f in fs:
        if f.endswith(".java"):
            tests[os.path.relpath(os.path.join(d, f), "src/test/java")] = os.path.join(d, f)
tkeep = set(tests)
tpat = re.compile(r"^src/test/java/(.*\.java):\d+: error")
while tkeep:
    open(out + "/test-sources.txt", "w").write("\n".join(tests[f] for f in sorted(tkeep)))
    subprocess.run("rm -rf %s/test-classes && mkdir -p %s/test-classes" % (out, out), shell=True)
    r = subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "--release", "8", "-Xmaxerrs", "100000",
                        "-proc:none", "-d", out + "/test-classes", "-cp", out + "/classes:" + cp,
                        "@" + out + "/test-sources.txt"], capture_output=True, text=True)
    if r.returncode == 0:
        break
    bad = set(m.group(1) for m in map(tpat.match, (r.stdout + r.stderr).splitlines()) if m) & tkeep
    if not bad:
        print(r.stderr[:3000], file=sys.stderr); sys.exit(1)
    tkeep -= bad
texcl = sorted(set(tests) - tkeep)
open("target/test-excludes.txt", "w").write("\n".join(texcl) + ("\n" if texcl else ""))
print("tests: %d of %d compile" % (len(tkeep), len(tests)), file=sys.stderr)
excl = sorted(set(files) - keep)
open("target/excludes.txt", "w").write("\n".join(excl) + "\n")
nmain = sum(1 for f in keep if files[f].startswith("src/"))
print("compiled %d of %d in src/main/java; %d stub files" % (nmain, sum(1 for f in files.values() if f.startswith("src/")), len(keep) - nmain), file=sys.stderr)
