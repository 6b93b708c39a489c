#!/usr/bin/env python3
"""Readies what Maven cannot do alone for this Android library (run by pom.xml before the compile).

1. sources: src/main/java and stubs/ are mirrored into target/sources, without the files that
   build/excluded-sources.txt names (the one list of sources kept out of the build).
2. resources: aapt packs src/main/res, the resources of work-runtime and src/main/assets with the
   manifest into target/resources.ap_, and Robolectric is pointed at it by
   com/android/tools/test_config.properties.
3. AARs (copied by maven-dependency-plugin to target/aars/main and target/aars/all): each one's
   classes.jar goes into target/classes (test-only ones into target/test-classes), and each one's R
   class is written from its R.txt, with the ids aapt gave where it packed that resource.
"""
import filecmp
import os
import shutil
import subprocess
import sys
import zipfile
from xml.etree import ElementTree

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"
# the AARs whose res/ aapt can read and whose resources are read at run time (WorkManager and its start,
# Glide's view-target tag id)
PACKED_RES = ("work-runtime", "startup-runtime", "glide")


def sync_sources():
    with open(os.path.join(ROOT, "build", "excluded-sources.txt")) as f:
        excluded = {line.split("#")[0].strip() for line in f} - {""}
    wanted, every = {}, set()
    for base, path in walk_all():
        rel = os.path.relpath(path, ROOT)
        every.add(rel)
        if rel not in excluded and path.endswith((".kt", ".java")):
            wanted[os.path.relpath(path, os.path.join(ROOT, base))] = path
    missing = excluded - every
    if missing:
        sys.exit("build/excluded-sources.txt names files that do not exist: " + ", ".join(sorted(missing)))
    out = os.path.join(TARGET, "sources")
    for folder, _, files in os.walk(out):
        for name in files:
            path = os.path.join(folder, name)
            if os.path.relpath(path, out) not in wanted:
                os.remove(path)
    for rel, src in wanted.items():
        dst = os.path.join(out, rel)
        if not os.path.exists(dst) or not filecmp.cmp(src, dst, shallow=False):
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copy2(src, dst)


def walk_all():
    for base in ("src/main/java", "stubs"):
        for folder, _, files in os.walk(os.path.join(ROOT, base)):
            for name in files:
                yield base, os.path.join(folder, name)


def aars(kind):
    folder = os.path.join(TARGET, "aars", kind)
    return {n: os.path.join(folder, n) for n in sorted(os.listdir(folder))} if os.path.isdir(folder) else {}


def run_aapt(main_aars):
    res_dirs = [os.path.join(ROOT, "src/main/res")]
    extracted = os.path.join(TARGET, "aar-res")
    for name, path in main_aars.items():
        if name.rsplit("-", 1)[0] in PACKED_RES:
            dest = os.path.join(extracted, name)
            shutil.rmtree(dest, ignore_errors=True)
            with zipfile.ZipFile(path) as z:
                z.extractall(dest, [m for m in z.namelist() if m.startswith("res/")])
            res_dirs.append(os.path.join(dest, "res"))
    symbols = os.path.join(TARGET, "aapt")
    os.makedirs(symbols, exist_ok=True)
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"),
           "-I", FRAMEWORK_RES, "-F", os.path.join(TARGET, "resources.ap_"), "--output-text-symbols", symbols,
           "-J", symbols]  # aapt writes its symbols only beside an R.java, which the build does not use
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    subprocess.run(cmd, check=True)
    ids = {}
    with open(os.path.join(symbols, "R.txt")) as f:
        for line in f:
            kind, rtype, name, value = line.rstrip("\n").split(" ", 3)
            ids[(rtype, name)] = value
    return ids


def write_r_class(path, z, ids, out):
    manifest = ElementTree.fromstring(z.read("AndroidManifest.xml"))
    package = manifest.get("package")
    lines = z.read("R.txt").decode().splitlines() if "R.txt" in z.namelist() else []
    if not package or not lines:
        return None
    classes = {}
    for line in lines:
        kind, rtype, name, value = line.split(" ", 3)
        value = ids.get((rtype, name), value)
        if kind == "int[]":
            classes.setdefault(rtype, []).append("public static int[] %s = %s;" % (name, value))
        else:
            classes.setdefault(rtype, []).append("public static int %s = %s;" % (name, value))
    body = "".join("public static final class %s {\n%s\n}\n" % (t, "\n".join(f)) for t, f in classes.items())
    source = os.path.join(out, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(source), exist_ok=True)
    with open(source, "w") as f:
        f.write("package %s;\npublic final class R {\n%s}\n" % (package, body))
    return source


def unpack_aars(main_aars, all_aars, ids):
    first_commit_r = {os.path.dirname(os.path.relpath(p, os.path.join(ROOT, "src/main/java")))
                      for _, p in walk_all() if p.endswith("/R.java")}
    for kind, selected in (("classes", main_aars), ("test-classes", {n: p for n, p in all_aars.items()
                                                                    if n not in main_aars})):
        classes = os.path.join(TARGET, kind)
        r_sources = os.path.join(TARGET, "aar-r", kind)
        shutil.rmtree(r_sources, ignore_errors=True)
        sources = []
        for name, path in selected.items():
            with zipfile.ZipFile(path) as z:
                jars = [m for m in z.namelist() if m == "classes.jar" or (m.startswith("libs/") and m.endswith(".jar"))]
                for jar in jars:
                    with zipfile.ZipFile(z.open(jar)) as inner:
                        inner.extractall(classes, [m for m in inner.namelist() if m.endswith(".class")])
                source = write_r_class(path, z, ids, r_sources)
                if source and os.path.dirname(os.path.relpath(source, r_sources)) not in first_commit_r:
                    sources.append(source)
        if sources:
            subprocess.run(["javac", "-nowarn", "--release", "17", "-d", classes] + sources, check=True)


def write_test_config():
    folder = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(folder, exist_ok=True)
    assets = os.path.join(ROOT, "src/main/assets")
    with open(os.path.join(folder, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % os.path.join(TARGET, "resources.ap_"))
        f.write("android_merged_manifest=%s\n" % os.path.join(ROOT, "src/main/AndroidManifest.xml"))
        f.write("android_merged_assets=%s\n" % assets)
        f.write("android_custom_package=com.ixtatia.samavar\n")


def main():
    sync_sources()
    main_aars, all_aars = aars("main"), aars("all")
    stamp = os.path.join(TARGET, "aars", "stamp")
    inputs = [os.path.join(ROOT, "src/main/AndroidManifest.xml"), os.path.abspath(__file__)] + list(all_aars.values()) + [
        os.path.join(f, n) for d in ("src/main/res", "src/main/assets")
        for f, _, files in os.walk(os.path.join(ROOT, d)) for n in files]
    newest = max(os.path.getmtime(p) for p in inputs)
    if os.path.exists(stamp) and os.path.getmtime(stamp) >= newest and os.path.isdir(os.path.join(TARGET, "classes", "androidx")):
        return
    ids = run_aapt(main_aars)
    unpack_aars(main_aars, all_aars, ids)
    write_test_config()
    open(stamp, "w").close()


if __name__ == "__main__":
    main()
