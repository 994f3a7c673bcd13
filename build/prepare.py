#!/usr/bin/env python3
"""Build step run by Maven in generate-sources: unpacks the support AARs onto the class
path, runs aapt to make R and the resource package, and writes the config Robolectric reads."""
import glob, os, shutil, subprocess, sys, zipfile

# prepare.py ROOT [TARGET] [--only-r OUT]: with --only-r, only run aapt, writing R and the package under OUT
args = [a for a in sys.argv[1:] if a != "--only-r"]
only_r = args.pop() if "--only-r" in sys.argv else None
root = os.path.abspath(args[0] if args else ".")
target = os.path.abspath(args[1]) if len(args) > 1 else os.path.join(root, "target")
aars = os.path.join(target, "aars")
unpacked = os.path.join(target, "aars-unpacked")
classes = os.path.join(target, "classes")
aar_classes = os.path.join(target, "aar-classes")
test_classes = os.path.join(target, "test-classes")
gen = os.path.join(target, "generated-sources", "r")
TEST_AARS = ("androidx.test",)

os.makedirs(classes, exist_ok=True)
os.makedirs(test_classes, exist_ok=True)
res_dirs, packages = [], []
for aar in sorted(glob.glob(os.path.join(aars, "*.aar"))):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(unpacked, name)
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
    dests = [test_classes] if name.startswith(TEST_AARS) else [classes, aar_classes]
    jar = os.path.join(out, "classes.jar")
    if os.path.isfile(jar) and not only_r:
        with zipfile.ZipFile(jar) as z:
            for member in z.namelist():
                if member.endswith(".class"):
                    for dest in dests:
                        z.extract(member, dest)
    if name.startswith(TEST_AARS):
        continue
    res = os.path.join(out, "res")
    if os.path.isdir(res) and os.listdir(res):
        res_dirs.append(res)
        manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
        pkg = manifest.split('package="', 1)[1].split('"', 1)[0]
        packages.append(pkg)

if only_r:
    gen = os.path.join(only_r, "r")
    target = only_r
if os.path.isdir(gen):
    shutil.rmtree(gen)
os.makedirs(gen)
manifest = os.path.join(root, "src", "main", "AndroidManifest.xml")
apk = os.path.join(target, "resources.ap_")
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
       "-M", manifest, "-S", os.path.join(root, "src", "main", "res")]
for r in res_dirs:
    cmd += ["-S", r]
cmd += ["-A", os.path.join(root, "src", "main", "assets")] if os.path.isdir(os.path.join(root, "src", "main", "assets")) else []
cmd += ["--extra-packages", ":".join(["com.tencent.common", "com.tencent.uicomponent"] + packages),
        "-I", "/usr/share/android-framework-res/framework-res.apk", "-J", gen, "-F", apk]
subprocess.run(cmd, check=True)
if only_r:
    sys.exit(0)

cfg = os.path.join(classes, "com", "android", "tools")
os.makedirs(cfg, exist_ok=True)
with open(os.path.join(cfg, "test_config.properties"), "w") as f:
    f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.tencent.tgp.wzry\n"
            % (apk, manifest))
