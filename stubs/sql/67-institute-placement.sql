-- Placement & campus drives on the org side (app/ui/OrgPlacement.kt): the college's placement cell
-- sees its roster counts and drives (placement_overview, read as app/meet/JsonResponseMapper.kt's
-- drive-roster branch reads it) and one drive with its registrations (placement_drive_detail, read
-- as app/ui/DriveJsonParser.kt's driveParser reads it). Tables are 60-placement-campus.sql's.

-- Members of the college read its drives (draft ones too) and their registrations.
create policy placement_drives_members on public.placement_drives for select to authenticated
  using (private.org_role(org_id) is not null);
create policy placement_registrations_members on public.placement_registrations for select to authenticated
  using (exists (select 1 from public.placement_drives d where d.id = drive_id and private.org_role(d.org_id) is not null));

-- One drive as CampusDriveMapper.parseDrive reads it.
create or replace function private.drive_json(d public.placement_drives) returns jsonb
language sql stable security definer set search_path = public as $$
  select jsonb_build_object('id', d.id, 'title', d.title, 'role', d.role, 'company_name', d.company_name,
           'institution_name', o.name, 'status', d.status, 'ctc', d.ctc, 'currency', d.currency,
           'drive_date', d.drive_date, 'registration_closes', d.registration_closes,
           'registered', (select count(*) from public.placement_registrations g where g.drive_id = d.id and g.status <> 'withdrawn'),
           'placed', (select count(*) from public.placement_registrations g where g.drive_id = d.id and g.status = 'accepted'))
    from public.organisations o where o.id = d.org_id
$$;

-- {is_admin, roster: {consented, invited, declined}, drives}; members of the organisation only.
create or replace function public.placement_overview(p_org uuid) returns jsonb
language plpgsql stable security definer set search_path = public as $$
declare
  v_role text := private.org_role(p_org);
begin
  if v_role is null then
    raise exception 'Not a member of this organisation' using errcode = '42501';
  end if;
  return jsonb_build_object(
    'is_admin', v_role in ('owner', 'admin', 'placement_officer'),
    'roster', (select jsonb_build_object('consented', count(*) filter (where status = 'consented'),
                 'invited', count(*) filter (where status = 'invited'), 'declined', count(*) filter (where status = 'left'))
                 from public.placement_roster where org_id = p_org),
    'drives', (select coalesce(jsonb_agg(private.drive_json(d) order by d.drive_date desc nulls last, d.title), '[]'::jsonb)
                 from public.placement_drives d where d.org_id = p_org));
end $$;

-- {side, is_admin, institution, drive, counts, registrations, messages} for a member of the
-- drive's college, or of the company that accepted it (side company, 85-campus-placement-roster.sql);
-- a student's CGPA shows only where they share it.
create or replace function public.placement_drive_detail(p_drive uuid) returns jsonb
language plpgsql stable security definer set search_path = public as $$
declare
  d public.placement_drives;
  v_role text;
  v_side text := 'institution';
begin
  select * into d from public.placement_drives where id = p_drive;
  v_role := private.org_role(d.org_id);
  if v_role is null and d.company_status = 'accepted' and private.org_role(d.company_org_id) is not null then
    v_side := 'company';
  end if;
  if d.id is null or (v_role is null and v_side = 'institution') then
    raise exception 'Drive not found' using errcode = 'P0002';
  end if;
  return jsonb_build_object(
    'side', v_side,
    'is_admin', coalesce(v_role in ('owner', 'admin', 'placement_officer'), false),
    'institution', (select name from public.organisations where id = d.org_id),
    'drive', private.drive_json(d),
    'counts', (select coalesce(jsonb_object_agg(status, n), '{}'::jsonb)
                 from (select status, count(*) n from public.placement_registrations where drive_id = d.id group by status) c),
    'registrations', (select coalesce(jsonb_agg(jsonb_build_object(
                        'id', g.id, 'status', g.status, 'name', coalesce(p.full_name, p.email, 'Student'),
                        'branch', r.branch, 'graduation_year', r.graduation_year,
                        'cgpa', case when r.share_cgpa then r.cgpa end, 'backlogs', r.backlogs) order by g.created_at), '[]'::jsonb)
                        from public.placement_registrations g
                        left join public.profiles p on p.id = g.user_id
                        left join public.placement_roster r on r.org_id = d.org_id and r.user_id = g.user_id
                       where g.drive_id = d.id),
    'messages', (select coalesce(jsonb_agg(jsonb_build_object('id', m.id, 'body', m.body, 'created_at', m.created_at,
                   'author', coalesce(p.full_name, p.email), 'side', m.side) order by m.created_at), '[]'::jsonb)
                   from public.placement_messages m left join public.profiles p on p.id = m.author_id
                  where m.drive_id = d.id));
end $$;
grant execute on function public.placement_overview(uuid), public.placement_drive_detail(uuid) to authenticated;
